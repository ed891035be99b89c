/*
 * Binds the single header row of the buyer order detail: onCreateViewHolder inflates the head
 * layout into a ViewHolder, and onBindViewHolder casts the item to OrderHeaderItem. It picks the
 * title and subtitle by comparing item.count with OrderStatus codes, and calls bindExpressInfo for
 * the confirm, rating and rated states. It then sets the countdown row, address, name, avatar and
 * click listeners. Clicks forward item.goodsCount and a numeric action code to the
 * OrderActionListener given to the constructor. Every bind measures the countdown against the
 * shared startTime.
 */
package com.bravevia.eth.order.ordermanager.buyer.orderdetail.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.common.base.Strings;
import com.bravevia.eth.R;
import com.bravevia.eth.enums.AuctionType;
import com.bravevia.eth.enums.GoodsType;
import com.bravevia.eth.enums.OrderStatus;
import com.bravevia.eth.order2.Boarding;
import com.bravevia.eth.common.date.DateFormatter;
import com.bravevia.eth.common.date.DurationUtils;
import com.bravevia.eth.order.ordermanager.buyer.orderdetail.adapter.item.OrderHeaderItem;
import com.bravevia.eth.order.ordermanager.buyer.orderlist.OrderActionListener;
import com.bravevia.eth.widget.BaseViewHolder;
import com.bravevia.eth.widget.EthCountDownView;
import com.bravevia.eth.widget.PostalViewHolder;

import java.util.Date;

import me.drakeet.multitype.ItemViewBinder;

public final class BuyerOrderDetailHeaderProvider extends ItemViewBinder {

	/**
	 * Wall-clock time when the provider was built; the countdown check subtracts the time elapsed
	 * since then from the order's timestamp, so all binds share one reference point.
	 */
	private long startTime;

	/**
	 * Receives every click from the header; it may be null, in which case each doClick does
	 * nothing.
	 */
	OrderActionListener listener;

	public BuyerOrderDetailHeaderProvider(OrderActionListener listener) {
		this.listener = listener;
		this.startTime = System.currentTimeMillis();
	}

	static class ViewHolder extends BaseViewHolder {
		@BindView(R.id.cover_express)
		ImageView iconExpressCover;
		@BindView(R.id.date)
		TextView tvExpressDate;
		@BindView(R.id.details_postal)
		TextView tvExpressDetail;
		@BindView(R.id.layout_postal)
		View layoutPostal;
		@BindView(R.id.tv_hint_title)
		TextView tvHintTitle;
		@BindView(R.id.tv_hint_subtitle)
		TextView tvHintSubTitle;
		@BindView(R.id.countdown)
		EthCountDownView countDownView;
		@BindView(R.id.contact_men)
		View btnContact;
		@BindView(R.id.tv_craftsman_name)
		TextView ivUsername;
		@BindView(R.id.iv_craftsman_avatar)
		ImageView ivAvatar;
		@BindView(R.id.layout_count_down)
		View layoutCountDown;
		PostalViewHolder postalHolder;
		@BindView(R.id.layout_address)
		View layoutShippingAddress;

		public ViewHolder(View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
			// Must come after ButterKnife.bind, because layoutShippingAddress is still null before
			// it.
			postalHolder = new PostalViewHolder(itemView.getContext(), layoutShippingAddress);
		}
	}

	@NonNull
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
		View view = inflater.inflate(R.layout.view_buyer_order_detail_head, parent, false);
		return new ViewHolder(view);
	}


	@Override
	public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object object) {
		ViewHolder viewHolder = (ViewHolder) holder;
		OrderHeaderItem item = (OrderHeaderItem) object;
		// setTextOrHide treats an empty string as hide, so the subtitle starts hidden on every
		// bind and a recycled holder does not keep a previous order's text when a branch below
		// sets none.
		setTextOrHide(viewHolder.tvHintSubTitle, "");

		Context context = viewHolder.itemView.getContext();
		if (item.isSelected) {
			viewHolder.tvHintTitle.setText(R.string.my_order_status_cancel);
		}

		// item.count is compared with OrderStatus codes and item.position with GoodsType codes;
		// the first matching branch picks the title and, through setTextOrHide, the subtitle.
		if (item.count == OrderStatus.STATUS_WAIT_FOR_PAY.code) {
			//待支付
			viewHolder.tvHintTitle.setText(R.string.my_order_status_wait_for_pay);
			int goodsType = item.position;
			// For auction goods the subtitle stays hidden from the reset above.
			if (goodsType != GoodsType.AUCTION.code) {
				setTextOrHide(viewHolder.tvHintSubTitle, context.getString(R.string.od_hint_subtitle_not_pay, DurationUtils.formatMillisDuration(item.createTime)));
			}
		} else if (item.count == OrderStatus.STATUS_CLOSE.code) {
			//已关闭
			viewHolder.tvHintTitle.setText(R.string.my_order_status_cancel);
			// A goodsCount of 1 selects the closed-by-user text; any other value, including 0,
			// selects the closed-by-system text.
			if (item.goodsCount == 1) {
				setTextOrHide(viewHolder.tvHintSubTitle, context.getString(R.string.od_hint_title_close_by_user));
			} else {
				setTextOrHide(viewHolder.tvHintSubTitle, context.getString(R.string.od_hint_title_close_by_system));
			}

		} else if (item.count == OrderStatus.STATUS_PAYED.code) {
			//已支付
			if (item.position == GoodsType.BOARD.code) {
				viewHolder.tvHintTitle.setText(R.string.my_order_status_un_group);
			} else {
				setTextOrHide(viewHolder.tvHintSubTitle, context.getString(R.string.od_hint_title_payed));
				viewHolder.tvHintTitle.setText(R.string.my_order_status_payed);
			}
		} else if (item.count == OrderStatus.STATUS_WAIT_FOR_DELIVER.code) {
			//待发货
			if (item.position == GoodsType.BOARD.code) {
				// For board goods in this state item.orderId must be non-null; flags other than
				// UNBOARD and BOARDED fall back to the paid title.
				if (item.orderId.info.flag == Boarding.BoardStatus.UNBOARD.code) {
					viewHolder.tvHintTitle.setText(R.string.my_order_status_un_group);
				} else if (item.orderId.info.flag == Boarding.BoardStatus.BOARDED.code) {
					viewHolder.tvHintTitle.setText(R.string.my_order_status_group_success);
					setTextOrHide(viewHolder.tvHintSubTitle, context.getString(R.string.od_hint_subtitle_wait_for_deliver));
				} else {
					viewHolder.tvHintTitle.setText(R.string.my_order_status_payed);
				}
			} else {
				// item.totalCount is matched against AuctionType.CUSTOM to choose the subtitle;
				// both outcomes end with the paid title.
				if (item.totalCount == AuctionType.CUSTOM.code) {
					setTextOrHide(viewHolder.tvHintSubTitle, context.getString(R.string.od_custom_goods_tips));
				} else {
					setTextOrHide(viewHolder.tvHintSubTitle, context.getString(R.string.od_hint_subtitle_wait_for_deliver));
				}
				viewHolder.tvHintTitle.setText(R.string.my_order_status_payed);
			}
		} else if (item.count == OrderStatus.STATUS_WAIT_FOR_CONFIRM.code) {
			//待收货
			bindExpressInfo(viewHolder, item);
			viewHolder.tvHintTitle.setText(R.string.my_order_status_delivered);
			setTextOrHide(viewHolder.tvHintSubTitle, context.getString(R.string.od_hint_subtitle_wait_for_confirm, DurationUtils.formatMillisDuration(item.createTime)));
		} else if (item.count == OrderStatus.STATUS_WAIT_FOR_RATING.code) {
			//待评价
			viewHolder.tvHintTitle.setText(R.string.order_item_status_success);
			bindExpressInfo(viewHolder, item);
		} else if (item.count == OrderStatus.STATUS_RATED.code) {
			//已完成
			viewHolder.tvHintTitle.setText(R.string.order_item_status_success);
			bindExpressInfo(viewHolder, item);
		} else if (item.count == OrderStatus.STATUS_IN_BOARDING.code) {
			//组团中
			viewHolder.tvHintTitle.setText(R.string.order_item_status_boarding);
		} else {
			//已关闭
			viewHolder.tvHintTitle.setText(R.string.my_order_status_cancel);
		}

		//倒计时显示
		if (item.orderId != null && (item.orderId.info.timestamp - (System.currentTimeMillis() - this.startTime)) > 0) {
			// The row shows while info.timestamp minus the time since startTime stays positive:
			// timestamp 60000 with the provider built 20000 ms ago gives 40000, so it shows; 65000
			// ms after construction the result is -5000 and it hides. A null orderId also hides
			// it.
			viewHolder.layoutCountDown.setVisibility(View.VISIBLE);
			viewHolder.countDownView.setVisibility(View.VISIBLE);
		} else {
			// Only the outer layout is hidden here; countDownView keeps whatever visibility it
			// already had.
			viewHolder.layoutCountDown.setVisibility(View.GONE);
		}

		viewHolder.postalHolder.bind(item.shop);

		// The name view shows item.orderNo, and the avatar below loads item.orderStatus as its
		// image source.
		viewHolder.ivUsername.setText(item.orderNo);

		if (viewHolder.itemView.getContext() != null) {
			Glide.with(viewHolder.itemView.getContext()).load(item.orderStatus)
					.apply(new RequestOptions().placeholder(R.drawable.ic_default))
					.into(viewHolder.ivAvatar);
		}
		// Each bind installs new listeners that capture this item, replacing those from the
		// holder's previous item; the contact button sends action 15, and the name and avatar send
		// 14, all with item.goodsCount.
		viewHolder.btnContact.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				if (listener != null) {
					listener.onAction(item.goodsCount, 15);
				}
			}
		});

		viewHolder.ivUsername.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				if (listener != null) {
					listener.onAction(item.goodsCount, 14);
				}
			}
		});
		viewHolder.ivAvatar.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				if (listener != null) {
					listener.onAction(item.goodsCount, 14);
				}
			}
		});
	}

	/**
	 * A null or empty text hides the view with GONE so it takes no space; otherwise the text is
	 * set and the view made visible, which undoes an earlier hide on a reused holder.
	 */
	private static void setTextOrHide(TextView textView, String text) {
		if (Strings.isNullOrEmpty(text)) {
			textView.setVisibility(View.GONE);
		} else {
			textView.setText(text);
			textView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * With item.seller null, only the date is set INVISIBLE, keeping its space; layoutPostal, its
	 * text and its listener keep their previous state.
	 */
	private void bindExpressInfo(@NonNull ViewHolder holder, @NonNull OrderHeaderItem item) {

		if (item.seller != null) {
			holder.tvExpressDate.setVisibility(View.VISIBLE);
			// With an empty track status, the row shows the check-postal text, a cover from
			// item.remark and a date from item.payTime. Otherwise it shows the track status and
			// date, and loads the cover from item.shop.icon, so item.shop must be non-null.
			if (Strings.isNullOrEmpty(item.seller.trackStatus)) {
				holder.layoutPostal.setVisibility(View.VISIBLE);
				holder.tvExpressDetail.setText(R.string.od_check_postal);
				holder.iconExpressCover.setVisibility(View.INVISIBLE);
				if (holder.itemView.getContext() != null) {
					Glide.with(holder.itemView.getContext()).load(item.remark)
							.apply(new RequestOptions().placeholder(R.drawable.ic_default))
							.into(holder.iconExpressCover);
				}
				// payTime is read as epoch milliseconds, since that is what the Date constructor
				// takes.
				holder.tvExpressDate.setText(DateFormatter.format(new Date(item.payTime), "yyyy-MM-dd HH:mm:ss"));
			} else {
				holder.layoutPostal.setVisibility(View.VISIBLE);
				holder.tvExpressDetail.setText(item.seller.trackStatus);
				holder.iconExpressCover.setVisibility(View.INVISIBLE);
				if (holder.itemView.getContext() != null) {
					Glide.with(holder.itemView.getContext()).load(item.shop.icon)
							.apply(new RequestOptions().placeholder(R.drawable.ic_default))
							.into(holder.iconExpressCover);
				}
				holder.tvExpressDate.setText(item.seller.trackDate);
			}

			// The postal row reports action 13 with item.goodsCount, and this listener is only set
			// while a seller is present.
			holder.layoutPostal.setOnClickListener(new DebouncingOnClickListener() {
				@Override
				public void doClick(View v) {
					if (listener != null) {
						listener.onAction(item.goodsCount, 13);
					}
				}
			});
		} else {
			holder.tvExpressDate.setVisibility(View.INVISIBLE);
		}
	}
}

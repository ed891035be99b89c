/*
 * Binds one OrderLine per goods row of the buyer order detail. The holder wraps the goods layout
 * in a RefundOrderHolder, which receives the line, a refund-goods type code and a flag from
 * StatusUtils.isValidStatus. onBindViewHolder then wires the row click to the product page and
 * fills the refund hint from line.refund and line.refundRemainTime.
 */
package com.bravevia.eth.order.ordermanager.buyer.orderdetail.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bravevia.eth.R;
import com.bravevia.eth.enums.GoodsType;
import com.bravevia.eth.enums.RefundType;
import com.bravevia.eth.enums.StatusUtils;
import com.bravevia.eth.order2.OrderLine;
import com.bravevia.eth.common.date.DurationUtils;
import com.bravevia.eth.common.date.TimeUtils;
import com.bravevia.eth.goodinfo.activity.ProductActivity;
import com.bravevia.eth.widget.BaseViewHolder;
import com.bravevia.eth.widget.viewholder.RefundOrderHolder;

import me.drakeet.multitype.ItemViewBinder;

public final class BuyerOrderDetailItemProvider extends ItemViewBinder {

	private final int mode;

	public BuyerOrderDetailItemProvider() {
		mode = 2;
	}

	static class ViewHolder extends BaseViewHolder {
		@BindView(R.id.id_goods_layout)
		View goodsLayout;
		RefundOrderHolder goodsHolder;
		@BindView(R.id.view_line)
		View viewLine;
		@BindView(R.id.tv_refund)
		TextView tvRefundLeft;

		ViewHolder(View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
			// Needs goodsLayout, so it must come after ButterKnife.bind.
			goodsHolder = new RefundOrderHolder(goodsLayout);
		}
	}

	@NonNull
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
		return new ViewHolder(inflater.inflate(R.layout.layout_goods_item_provider, parent, false));
	}


	@Override
	public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object object) {
		ViewHolder viewHolder = (ViewHolder) holder;
		final OrderLine line = (OrderLine) object;

		boolean canRefund = StatusUtils.isValidStatus(line.refund);
		viewHolder.goodsHolder.bind(line, RefundType.CAN_REFUND_GOODS.code, canRefund);
		// Tapping an auction line does nothing; any other line opens ProductActivity with its item
		// and seller ids.
		viewHolder.itemView.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				if (line.saleType != GoodsType.AUCTION.code) {
					ProductActivity.start(viewHolder.itemView.getContext(), line.itemId, line.sellerId);
				}
			}
		});

		// The divider is hidden on every bind.
		viewHolder.viewLine.setVisibility(View.GONE);
		Context context = viewHolder.itemView.getContext();
		if (mode == 2) {

			// A remaining time of 0 hides the hint, and refund codes other than 1, 6, 7 and 9 hide
			// it whatever the time.
			viewHolder.tvRefundLeft.setVisibility(line.refundRemainTime == 0 ? View.GONE : View.VISIBLE);
			if (line.refund == 1) {
				// Codes 1 and 9 share one text, and both format refundRemainTime as milliseconds.
				viewHolder.tvRefundLeft.setText(context.getString(R.string.text_refund_hint_delivered_crafts_raw, DurationUtils.formatMillisDuration(line.refundRemainTime)));
			} else if (line.refund == 6) {
				// Code 6 passes seconds instead: 90000 ms becomes 90 for TimeUtils.formatElapsed,
				// and integer division drops any leftover milliseconds, so 1500 becomes 1.
				viewHolder.tvRefundLeft.setText(context.getString(R.string.order_manager_goods_status_applying, TimeUtils.formatElapsed(context, line.refundRemainTime / 1000)));
			} else if (line.refund == 7) {
				viewHolder.tvRefundLeft.setText(context.getString(R.string.order_detail_status_refund_wait_ship, DurationUtils.formatMillisDuration(line.refundRemainTime)));
			} else if (line.refund == 9) {
				viewHolder.tvRefundLeft.setText(context.getString(R.string.text_refund_hint_delivered_crafts_raw, DurationUtils.formatMillisDuration(line.refundRemainTime)));
			} else {
				viewHolder.tvRefundLeft.setVisibility(View.GONE);
			}
		} else {
			viewHolder.tvRefundLeft.setVisibility(View.GONE);
		}
	}
}

/*
 * Renders one payment option per row and reports taps on it. onBindViewHolder stores the
 * PayTypeInfo on the holder, hides the divider on the last row, and maps the type code to an icon
 * and a name; the description comes from the item. A click on the row passes the holder's current
 * item to the ItemClickListener given to the constructor.
 */
package com.bravevia.eth.pay.adapter.viewbinder;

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

import com.bravevia.eth.R;
import com.bravevia.eth.enums.PayType;
import com.bravevia.eth.h.a.payment.PayTypeInfo;
import com.bravevia.eth.pay.adapter.listener.ItemClickListener;
import com.bravevia.eth.widget.BaseViewHolder;
import com.bravevia.eth.widget.viewholder.BaseItemBinder;

/**
 * 支付方式
 */

public final class PayTypeViewBinder extends BaseItemBinder {

	/**
	 * Package-visible so the ViewHolder's click handler can reach it through its binder field.
	 */
	ItemClickListener<PayTypeInfo> clickListener;

	public PayTypeViewBinder(ItemClickListener<PayTypeInfo> clickListener) {
		this.clickListener = clickListener;
	}

	@NonNull
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
		return new ViewHolder(inflater.inflate(R.layout.item_pay_type, parent, false), this);
	}

	@Override
	public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item) {
		final ViewHolder viewHolder = (ViewHolder) holder;
		viewHolder.item = (PayTypeInfo) item;
		// With three items, the rows at positions 0 and 1 show a divider and position 2, equal to
		// 3 - 1, hides it; both branches set visibility because recycled holders keep the last
		// value.
		if (viewHolder.getAdapterPosition() == getAdapter().getItemCount() - 1) {
			viewHolder.mViewDivider.setVisibility(View.GONE);
		} else {
			viewHolder.mViewDivider.setVisibility(View.VISIBLE);
		}

		// Type codes are compared with the PayType codes via equals; a code matching none leaves
		// both ids at 0.
		int icon = 0, stringId = 0;
		PayTypeInfo payTypeInfo = (PayTypeInfo) item;
		if (payTypeInfo.type.equals(PayType.WECHATPAY.code)) {
			icon = R.drawable.icon_wechat_pay;
			stringId = R.string.text_wechat_pay;
		} else if (payTypeInfo.type.equals(PayType.ALIPAY.code)) {
			icon = R.drawable.icon_alipay;
			stringId = R.string.text_alipay;
		} else if (payTypeInfo.type.equals(PayType.STEP.code)) {
			icon = R.drawable.icon_successive_payment;
			stringId = R.string.text_step_pay;
		} else if (payTypeInfo.type.equals(PayType.BANK.code)) {
			icon = R.drawable.icon_online_bank_pay;
			stringId = R.string.text_online_bank_pay;
		}

		viewHolder.mIvPaymentOption.setImageResource(icon);
		viewHolder.mTvPaymentOption.setText(viewHolder.getString(stringId));
		viewHolder.mTvPaymentOptionDesc.setText(payTypeInfo.description);
	}

	final static class ViewHolder extends BaseViewHolder {
		@BindView(R.id.iv_payment_option)
		ImageView mIvPaymentOption;
		@BindView(R.id.tv_payment_option)
		TextView mTvPaymentOption;
		@BindView(R.id.tv_payment_option_desc)
		TextView mTvPaymentOptionDesc;
		@BindView(R.id.view_divider)
		View mViewDivider;
		private PayTypeInfo item;

		PayTypeViewBinder binder;

		public ViewHolder(View itemView, PayTypeViewBinder binder) {
			super(itemView);
			this.binder = binder;
			ButterKnife.bind(this, itemView);
			// The handler reads item when the tap happens, not when the holder is built, so it
			// sees the latest bind; DebouncingOnClickListener ignores further clicks until it
			// re-enables itself on the next main-thread message.
			itemView.setOnClickListener(new DebouncingOnClickListener() {
				@Override
				public void doClick(View v) {
					getAdapterPosition();
					binder.clickListener.onItemClick(item);
				}
			});
		}
	}
}

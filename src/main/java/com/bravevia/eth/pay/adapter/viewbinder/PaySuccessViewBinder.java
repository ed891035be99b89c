/*
 * Renders a paid order as a single pay-success row in a multi-type list. onCreateViewHolder
 * inflates the row and binds its views. onBindViewHolder stores the PayOrderInfo on the holder and
 * fills the description, title and two button labels from string resources. The holder keeps a
 * back reference to this binder.
 */
package com.bravevia.eth.pay.adapter.viewbinder;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bravevia.eth.R;
import com.bravevia.eth.h.a.payment.PayOrderInfo;
import com.bravevia.eth.pay.adapter.listener.PayListItem;
import com.bravevia.eth.widget.BaseViewHolder;
import com.bravevia.eth.widget.viewholder.BaseItemBinder;

/**
 * 支付成功
 */
public final class PaySuccessViewBinder extends BaseItemBinder {
    private PayListItem host;

    public PaySuccessViewBinder(PayListItem host) {
        this.host = host;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // The row is inflated with attachToRoot false because the RecyclerView attaches it itself;
        // the parent only supplies layout params.
        return new ViewHolder(inflater.inflate(R.layout.item_pay_success, parent, false), this);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item) {
        // The casts hold only while this binder is registered for PayOrderInfo items, as
        // PaySuccessActivity does; any other item type throws ClassCastException.
        final ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.item = (PayOrderInfo) item;
        // Html.fromHtml turns the markup in the formatted resource string into styled text.
        viewHolder.mTvDesc.setText(Html.fromHtml(viewHolder.formatString(R.string.text_step_payment_clear_subtitle, 1)));
        viewHolder.mTvSuccess.setText(viewHolder.getString(R.string.text_step_payment_clear));
        viewHolder.mTvRight.setText(viewHolder.getString(R.string.text_pay_success_home_page));
        viewHolder.mTvSuccess.setText(viewHolder.getString(R.string.text_pay_success));
        viewHolder.mTvDesc.setText(viewHolder.getString(R.string.text_pay_success_subtitle));
        viewHolder.mTvLeft.setText(viewHolder.getString(R.string.text_check_order));

        viewHolder.mTvRight.setText(viewHolder.getString(R.string.text_pay_success_home_page));
    }

    final static class ViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_desc)
        TextView mTvDesc;
        @BindView(R.id.tv_left)
        TextView mTvLeft;
        @BindView(R.id.tv_right)
        TextView mTvRight;
        @BindView(R.id.tv_pay_success)
        TextView mTvSuccess;

        PaySuccessViewBinder binder;

        /**
         * Set on every bind, so it reflects the order the row currently shows.
         */
        PayOrderInfo item;

        public ViewHolder(View itemView, PaySuccessViewBinder binder) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.binder = binder;
        }
    }
}

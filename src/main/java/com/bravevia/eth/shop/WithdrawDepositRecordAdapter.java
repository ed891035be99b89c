/*
 * Renders each withdrawal voucher as a row showing the amount as a deduction, the remaining
 * balance, the creation time and a status label. getStatusText drives the label: status 2 and 4
 * share one text, 3 returns empty so the label and cancel button are hidden, and every other value
 * shows the in-progress text. Only status 0 rows get a cancel button, which hands the voucher to
 * the ItemCancelListener supplied by the screen. The remaining balance is filled only for statuses
 * 0 to 6; any other status leaves it empty.
 */
package com.bravevia.eth.shop;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bravevia.eth.R;
import com.bravevia.eth.base.adapter.BaseRecyclerAdapter;
import com.bravevia.eth.common.date.TimeUtils;
import com.bravevia.eth.common.format.MoneyUtils;
import com.bravevia.eth.g.model.Voucher;

public final class WithdrawDepositRecordAdapter extends BaseRecyclerAdapter {
    /**
     * May be null; the click handler checks it before forwarding.
     */
    ItemCancelListener<Voucher> listener;

    public WithdrawDepositRecordAdapter(Context context, ItemCancelListener<Voucher> listener) {
        super(context, 0);
        this.listener = listener;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.activity_withdraw_deposit_record_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, Object data, int position) {
        final Voucher voucher = (Voucher) data;
        // A null item returns early, leaving whatever a recycled row last displayed.
        if (voucher == null) return;
        final ViewHolder vh = (ViewHolder) holder;
        // Status 3 has no label text, so the label and cancel button are hidden and the colour and
        // cancel steps below are skipped.
        if (TextUtils.isEmpty(getStatusText(voucher.status))) {
            vh.tvType.setVisibility(View.INVISIBLE);
            vh.tvCancel.setVisibility(View.GONE);
        } else {
            vh.tvType.setVisibility(View.VISIBLE);
            vh.tvType.setText(getStatusText(voucher.status));
            //提现状态
            vh.tvType.setTextColor(context.getResources().getColor(voucher.status == 2 || voucher.status == 3 || voucher.status == 4 ? R.color.red : R.color.white));
            vh.tvType.setBackgroundResource(voucher.status == 2 || voucher.status == 4 ? R.drawable.bg_rollout_status0 : R.drawable.bg_rollout_status1);
            //取消逻辑
            if (voucher.status == 0) {
                // Only a status 0 voucher can be cancelled; the else branch hides the button so a
                // recycled row does not keep one from a previous binding.
                vh.tvCancel.setVisibility(View.VISIBLE);
                // A new listener is set on each bind so the tap always refers to the voucher
                // currently shown in this row.
                vh.tvCancel.setOnClickListener(new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        if (listener != null) {
                            listener.onCancel(voucher);
                        }
                    }
                });
            } else {
                vh.tvCancel.setVisibility(View.GONE);
            }
        }
        //余额
        vh.tvRemain.setText(
                ((voucher.status == 0 || voucher.status == 1 || voucher.status == 2
                        || voucher.status == 3 || voucher.status == 4 || voucher.status == 5 || voucher.status == 6) ? context.getString(R.string.cash_record_remain2, MoneyUtils.formatAmount(voucher.remain)) : ""));
        // The formatted amount gets a leading minus sign to show it as money leaving the balance.
        vh.tvRollout.setText("-" + MoneyUtils.formatAmount(voucher.amount));
        vh.tvDate.setText(TimeUtils.formatDateTime(voucher.createTime));
    }

    /**
     * Maps a status code to label text; an empty result is what makes onBindViewHolder hide the
     * label and cancel button.
     */
    private String getStatusText(int type) {
        switch (type) {
            case 2:
            case 4:
                return context.getResources().getString(R.string.cash_record_status_4);
            // 隐藏状态显示
            case 3:
                return "";
            default:
                return context.getResources().getString(R.string.text_withdraw_ing);
        }
    }

    /**
     * Implemented by the record screen; onCancel receives the voucher whose cancel button was
     * tapped.
     */
    public interface ItemCancelListener<T> {
        void onCancel(T voucher);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_rollout)
        TextView tvRollout;
        @BindView(R.id.tv_type)
        TextView tvType;
        @BindView(R.id.tv_remain)
        TextView tvRemain;
        @BindView(R.id.tv_date)
        TextView tvDate;
        @BindView(R.id.tv_cancel)
        TextView tvCancel;

        public ViewHolder(View view) {
            super(view);
            // ButterKnife.bind fills the five fields through the generated ViewBinding class for
            // this holder.
            ButterKnife.bind(this, view);
        }
    }
}

/*
 * Shows earning records as list rows, each with a description, a creation time, a signed amount
 * with a type label, and the remaining balance. onCreateDefaultViewHolder inflates the row and
 * lets ButterKnife fill the ViewHolder. onBindViewHolder casts the untyped item to EarningRecord.
 * It then picks the colour, label and sign from earningType and, for type 3, from status.
 */
package com.bravevia.eth.shop;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bravevia.eth.R;
import com.bravevia.eth.base.adapter.BaseRecyclerAdapter;
import com.bravevia.eth.common.date.TimeUtils;
import com.bravevia.eth.common.format.MoneyUtils;
import com.bravevia.eth.g.model.EarningRecord;
import com.bravevia.eth.util.ClipboardHelper;

public final class MyRecordAdapter extends BaseRecyclerAdapter {
    public MyRecordAdapter(Context context) {
        super(context, 0);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself. The parent is
        // still passed so the row's layout params are resolved against it.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.activity_account_balance_item1, parent, false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, Object o, int position) {
        // Items arrive untyped, so any non-null item that is not an EarningRecord throws
        // ClassCastException here. A null item returns before any view is touched.
        EarningRecord item = (EarningRecord) o;
        if (item == null) {
            return;
        }

        ViewHolder viewHolder = (ViewHolder) holder;

        viewHolder.tvLabel.setText(item.desc);
        // Only type 3 rows are coloured by status: 3 and 4 each have their own colour, and every
        // other status uses the status_1 colour. All other types use color_333333.
        viewHolder.tvLabel.setTextColor(item.earningType != 3 ?
                context.getResources().getColor(R.color.color_333333) :
                item.status == 3 ?
                        context.getResources().getColor(R.color.color_cash_record_status_3) :
                        item.status == 4 ?
                                context.getResources().getColor(R.color.color_cash_record_status_4) :
                                context.getResources().getColor(R.color.color_cash_record_status_1));
        viewHolder.tvTime.setText(TimeUtils.formatDateTime(item.createTime));

        String amountText;
        // Starts empty, so a type outside 0 to 4 gets no label, only the leading spaces and the
        // sign. For example, type 5 with amount "12.00" gives "  + 12.00".
        String hint = "";
        switch (item.earningType) {
            case 1:
                hint = context.getString(R.string.text_earning_trade);
                break;
            case 2:
                hint = context.getString(R.string.text_earning_auction);
                break;
            case 3:
                hint = context.getString(R.string.text_earning_withdraw_deposit);
                break;
            case 4:
                hint = context.getString(R.string.text_earning_crafts);
                break;
            case 0:
                hint = context.getString(R.string.text_earning_refund_order);
                break;
        }

        amountText = ClipboardHelper.format(MoneyUtils.formatAmount(item.amount));

        // For type 3 the status decides the form. Take a formatted amount of "12.00": status 0
        // gives the label, two spaces and "- 12.00"; status 3 gives the success prefix and
        // "12.00", with no sign or label; status 4 gives the label and "+ 12.00"; any other status
        // gives "+ 12.00" with no label.
        if (item.earningType == 3) {
            switch (item.status) {
                case 0:
                    amountText = hint + "  " + "- "
                            + amountText;
                    break;
                case 3:
                    amountText = context.getString(R.string.text_withdraw_success_prefix) + amountText;
                    break;
                case 4:
                    amountText = hint + "  " + "+ " + amountText;
                    break;
                default:
                    amountText = "+ " + amountText;
                    break;
            }
        } else {
            // Type 0 is the only type other than 3 that is shown with a minus sign.
            if (item.earningType == 0) {
                amountText = hint + "  " + "- "
                        + amountText;
            } else {
                amountText = hint + "  " + "+ "
                        + amountText;
            }
        }

        viewHolder.tvAmount.setText(amountText);

        // The remaining balance is formatted, then inserted into the account_balance_remain string
        // as its format argument.
        viewHolder.tvRemain.setText(context.getString(R.string.account_balance_remain, MoneyUtils.formatAmount(item.remain)));
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_amount)
        TextView tvAmount;
        @BindView(R.id.tv_label)
        TextView tvLabel;
        @BindView(R.id.tv_remain)
        TextView tvRemain;
        @BindView(R.id.tv_time)
        TextView tvTime;

        public ViewHolder(View itemView) {
            super(itemView);

            // Fills the four annotated fields from itemView. The returned Unbinder is not kept, so
            // the holder's views stay bound for the holder's whole lifetime.
            ButterKnife.bind(this, itemView);
        }
    }
}

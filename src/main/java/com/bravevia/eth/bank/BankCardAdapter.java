/*
 * Shows bank cards in a RecyclerView, one row per card: bank and holder name, masked number, a
 * selection mark and a delete control. onCreateDefaultViewHolder inflates a row and binds its
 * views through ButterKnife. onBindViewHolder fills them from a BankCard and wires three debounced
 * taps to a BankCardView listener. The mark calls setDefault, the delete text calls
 * showDeleteDialog, and the whole row calls selectCard.
 */
package com.bravevia.eth.bank;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.orhanobut.logger.Logger;
import com.bravevia.eth.R;
import com.bravevia.eth.base.adapter.BaseRecyclerAdapter;
import com.bravevia.eth.model2.BankCard;
import com.bravevia.eth.util.AccountMasker;

public final class BankCardAdapter extends BaseRecyclerAdapter<BankCard> {
    /**
     * Receives the row taps. It may be null, in which case every tap is ignored.
     */
    BankCardView listener;

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, BankCard data, int position) {
        if (data != null) {
            // Any exception while filling the row is logged and leaves the row partly filled
            // without reaching the RecyclerView. A holder of another class failing the cast is one
            // such exception.
            try {
                ViewHolder viewHolder = (ViewHolder) holder;
                final BankCard bankCard = data;
                // Shown as bank name, three spaces, a dash, three spaces, then holder name. For
                // example, bankName "X" and name "Y" give "X   -   Y".
                viewHolder.tvBankName.setText(bankCard.bankName + "   -   " + bankCard.name);
                viewHolder.tvAccountNo.setText(AccountMasker.mask(bankCard.cardNo));

                // selected is a boxed Boolean, and unboxing null would throw. A card with no
                // selection state is shown as not selected.
                viewHolder.ivChoose.setSelected(Boolean.TRUE.equals(data.selected));

                viewHolder.ivChoose.setOnClickListener(new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        if (listener != null) {
                            listener.setDefault(bankCard);
                        }
                    }
                });

                viewHolder.tvDelete.setOnClickListener(new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        if (listener != null) {
                            listener.showDeleteDialog(bankCard);
                        }
                    }
                });
                holder.itemView.setOnClickListener(new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        if (listener != null) {
                            listener.selectCard(bankCard);
                        }
                    }
                });

            } catch (Exception e) {
                Logger.e(e, "");
            }
        }
    }

    public BankCardAdapter(Context context, BankCardView listener) {
        super(context, 0);
        this.listener = listener;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself. The parent
        // is still passed so the row root's layout params apply.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.choose_bind_bank_item, parent, false));
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_bank_name)
        TextView tvBankName;
        @BindView(R.id.tv_account_no)
        TextView tvAccountNo;
        @BindView(R.id.iv_choose)
        ImageView ivChoose;
        @BindView(R.id.tv_delete)
        TextView tvDelete;
        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the four @BindView fields through BankCardAdapter$ViewHolder_ViewBinding.
            // Before this call they are null.
            ButterKnife.bind(this, itemView);
        }
    }
}

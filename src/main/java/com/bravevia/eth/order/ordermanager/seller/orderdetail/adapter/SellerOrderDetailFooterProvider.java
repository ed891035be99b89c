/*
 * Renders the seller order detail footer as one item of a multitype list. onCreateViewHolder
 * inflates the footer layout into a ViewHolder whose views ButterKnife binds. Each
 * onBindViewHolder call then writes a SellerOrderFooterData's prices and note into it, and it
 * reports edits of the note through CommentListener. The discount block appears only when
 * totalPrice differs from originalPrice.
 */
package com.bravevia.eth.order.ordermanager.seller.orderdetail.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bravevia.eth.R;
import com.bravevia.eth.common.format.MoneyUtils;
import com.bravevia.eth.model.helper.PriceFormatter;
import com.bravevia.eth.order.ordermanager.seller.SellerOrderListener;
import com.bravevia.eth.order.ordermanager.seller.orderdetail.adapter.model.SellerOrderFooterData;
import com.bravevia.eth.widget.BaseViewHolder;

import me.drakeet.multitype.ItemViewBinder;

public final class SellerOrderDetailFooterProvider extends ItemViewBinder<SellerOrderFooterData, SellerOrderDetailFooterProvider.ViewHolder> {

    public interface CommentListener {
        void onCommentChanged(String comment);
    }

    SellerOrderListener manager;
    /**
     * Receives the whole note text on every edit. It may be null, in which case edits are not
     * reported.
     */
    CommentListener commentListener;

    public SellerOrderDetailFooterProvider(SellerOrderListener manager, CommentListener commentListener) {
        this.manager = manager;
        this.commentListener = commentListener;
    }

    @NonNull
    @Override
    public final ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(this, inflater.inflate(R.layout.view_seller_order_detail_footer, parent, false));
    }

    @Override
    public final void onBindViewHolder(@NonNull final ViewHolder holder, @NonNull final SellerOrderFooterData item) {
        final Context ctx = holder.itemView.getContext();
        // The unit price is originalPrice divided by quantity. For example, originalPrice 300 with
        // quantity 3 gives 100, and that is formatted next to the quantity and the formatted
        // total.
        holder.tvRealPay.setText(
                PriceFormatter.formatPrice(ctx, String.valueOf(item.quantity),
                        MoneyUtils.formatAmount(item.totalPrice),
                        MoneyUtils.formatAmount(item.originalPrice / item.quantity)));

        // The note is set on every bind, with null shown as empty, so a reused row does not keep
        // an earlier item's note.
        holder.etComment.setText(item.comment == null ? "" : item.comment);
        holder.viewToServiceFee.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
            }
        });

        holder.btnShowAll.setVisibility(View.GONE);

        // onTextChanged passes the listener the full current text, not just the changed range.
        holder.etComment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (commentListener != null) {
                    commentListener.onCommentChanged(s.toString());
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Exact equality of the two prices hides the discount block and returns early, so the
        // total and discount texts are not touched for that item.
        if (item.totalPrice == item.originalPrice) {
            holder.viewSale.setVisibility(View.GONE);
            return;
        } else {
            holder.viewSale.setVisibility(View.VISIBLE);
            holder.tvTotalPrice.setText(holder.itemView.getContext().getString(R.string.tv_total_price, MoneyUtils.formatAmount(item.totalPrice)));
            // The discount is originalPrice minus totalPrice. For example, 300 and 250 give 50.
            holder.tvSale.setText(holder.itemView.getContext().getString(R.string.tv_sale, MoneyUtils.formatAmount(item.originalPrice - item.totalPrice)));
        }
    }

    /**
     * ButterKnife.bind in the constructor fills every annotated field, so they are set before
     * onBindViewHolder reads them.
     */
    class ViewHolder extends BaseViewHolder {
        @BindView(R.id.edit_note)
        EditText etComment;
        @BindView(R.id.tv_real_pay)
        TextView tvRealPay;
        @BindView(R.id.btn_service_rate_detail)
        View viewToServiceFee;
        @BindView(R.id.view_show_all)
        View btnShowAll;
        @BindView(R.id.tv_show_all)
        TextView tvShowAll;
        @BindView(R.id.tv_sale)
        TextView tvSale;
        @BindView(R.id.tv_total_price)
        TextView tvTotalPrice;
        @BindView(R.id.view_sale)
        View viewSale;

        /**
         * The provider that created this holder, passed in by onCreateViewHolder.
         */
        SellerOrderDetailFooterProvider provider;

        public ViewHolder(SellerOrderDetailFooterProvider provider, View itemView) {
            super(itemView);
            this.provider = provider;
            ButterKnife.bind(this, itemView);
        }
    }
}

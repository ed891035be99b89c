/*
 * Binds refund records into rows of a RecyclerView list. Each row shows the other party's avatar
 * and name, the product cover, title and refund amount, then a status line and the cancel and
 * send-back buttons chosen from the refund's numeric status. The base adapter hands each item over
 * as an Object, which is cast to RefundDetail. Taps on the row and on the two buttons go to an
 * optional OnRefundActionListener. The constructor flag decides whether the seller or the buyer is
 * shown, and the global AppState.notificationsEnabled also affects the status wording and the
 * buttons.
 */
package com.bravevia.eth.user.activities;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bumptech.glide.Glide;
import com.bravevia.eth.AppState;
import com.bravevia.eth.R;
import com.bravevia.eth.base.adapter.BaseRecyclerAdapter;
import com.bravevia.eth.common.format.MoneyUtils;
import com.bravevia.eth.order2.RefundDetail;

import de.hdodenhof.circleimageview.CircleImageView;

public final class RefundsAndAfterSalesAdapter extends BaseRecyclerAdapter {

    /**
     * Set at construction: true shows the order's seller in the row header, false shows the buyer.
     */
    boolean buyerView;
    Context context;

    /**
     * Assigned from outside; every click handler checks it for null, so rows still bind and tap
     * without one.
     */
    OnRefundActionListener listener;

    /**
     * Each callback gets the RefundDetail that was captured when the row was last bound.
     */
    public interface OnRefundActionListener {
        void onItemClick(RefundDetail refund);

        void onSendBack(RefundDetail refund);

        void onCancel(RefundDetail refund);
    }

    public RefundsAndAfterSalesAdapter(Context context, boolean isBuyer) {
        super(context, 0);
        // Kept for the Glide loads and string lookups in onBindViewHolder.
        this.context = context;
        this.buyerView = isBuyer;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateDefaultViewHolder(final ViewGroup parent, final int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; viewType is ignored,
        // so all rows share one layout.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(
                R.layout.layout_refunds_aftersales_content, parent, false));
    }

    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, Object item, int position) {
        // Cast without a check: each item must be a RefundDetail whose order, chosen party and
        // orderItem are non-null, or binding throws.
        final RefundDetail refundDetail = (RefundDetail) item;
        ViewHolder holder = (ViewHolder) viewHolder;

        if (buyerView) {
            Glide.with(context).load(refundDetail.order.seller.avatar).into(holder.ivAvatar);
            holder.tvName.setText(refundDetail.order.seller.name);
        } else {
            Glide.with(context).load(refundDetail.order.buyer.avatar).into(holder.ivAvatar);
            holder.tvName.setText(refundDetail.order.buyer.name);
        }
        Glide.with(context).load(refundDetail.order.orderItem.cover).into(holder.ivProduct);
        holder.tvDesc.setText(refundDetail.order.orderItem.title);
        // The amount is formatted by MoneyUtils.formatAmount and inserted into item_refund_money,
        // and the result is parsed as HTML so markup in that resource takes effect.
        holder.tvPrice.setText(Html.fromHtml(context.getString(R.string.item_refund_money, MoneyUtils.formatAmount(refundDetail.refund.amount))));

        // Listeners are replaced on every bind, so a recycled row reports the item it now shows;
        // the debouncing listener drops rapid repeat taps.
        holder.itemView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                if (listener != null) {
                    listener.onItemClick(refundDetail);
                }
            }
        });

        holder.tvSendBack.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                if (listener != null) {
                    listener.onSendBack(refundDetail);
                }
            }
        });

        holder.tvCancel.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                if (listener != null) {
                    listener.onCancel(refundDetail);
                }
            }
        });

        // Buttons are hidden first because a recycled holder may still show them from another
        // item; only the status branches below turn them back on.
        hideActionButtons(holder);

        // The day and hour split for status 7 reads remainTime as milliseconds.
        final long leftTime = refundDetail.refund.remainTime;
        if (refundDetail.refund.status == 1
                || refundDetail.refund.status == 4) {

            // Where a pair of resources exists, notificationsEnabled true picks the one ending in
            // _seller, otherwise the _buyer one.
            if (AppState.notificationsEnabled) {
                holder.tvStatus.setText(R.string.refund_status_applying_seller);
            } else {
                holder.tvStatus.setText(R.string.refund_status_applying_buyer);
            }
            // Statuses 1 and 4 show the cancel button only.
            holder.tvCancel.setVisibility(View.VISIBLE);

        } else if (refundDetail.refund.status == 2
                || refundDetail.refund.status == 5) {

            if (AppState.notificationsEnabled) {
                holder.tvStatus.setText(R.string.refund_status_success);
            } else {
                holder.tvStatus.setText(R.string.refund_status_success);
            }

        } else if (refundDetail.refund.status == 3) {

            if (AppState.notificationsEnabled) {
                // The refusal strings are parsed as HTML, so they may carry markup.
                holder.tvStatus.setText(Html.fromHtml(context.
                        getString(R.string.refund_status_refuse_seller)));
            } else {
                holder.tvStatus.setText(Html.fromHtml(context.
                        getString(R.string.refund_status_refuse_buyer)));
            }

        } else if (refundDetail.refund.status == 6) {
            if (AppState.notificationsEnabled) {
                holder.tvStatus.setText(R.string.refund_goods_status_applying_seller);
            } else {
                holder.tvStatus.setText(R.string.refund_goods_status_applying_buyer);
            }
            holder.tvCancel.setVisibility(View.VISIBLE);
        } else if (refundDetail.refund.status == 7) {
            if (AppState.notificationsEnabled) {
                holder.tvStatus.setText(context.getString(R.string.refund_goods_status_agree_seller));
            } else {
                // The remaining milliseconds are split into whole days and leftover whole hours,
                // and minutes are dropped. For example, 90,000,000 ms gives 1 day with 3,600,000
                // ms left, which is 1 hour, so the text is "1 天 1 小时 ". Under one day, days is 0
                // and only the hour part appears.
                long days = leftTime / (24 * 60 * 60 * 1000);
                long hours = leftTime % (24 * 60 * 60 * 1000) / (3600 * 1000);
                String timeDetail = "";
                if (days > 0) {
                    timeDetail += days + " 天 ";
                }
                timeDetail += hours + " 小时 ";
                holder.tvStatus.setText(Html.fromHtml(context.getString(R.string.refund_goods_status_agree_buyer, timeDetail)));
            }

            // Status 7 is the only case that shows both send-back and cancel.
            holder.tvSendBack.setVisibility(View.VISIBLE);
            holder.tvCancel.setVisibility(View.VISIBLE);
        } else if (refundDetail.refund.status == 11
                || refundDetail.refund.status == 8) {
            // Statuses 8 and 11 share one text, as do 10 and 12; neither pair shows buttons or
            // depends on notificationsEnabled.
            holder.tvStatus.setText(R.string.refund_goods_status_failed);
        } else if (refundDetail.refund.status == 12
                || refundDetail.refund.status == 10) {
            holder.tvStatus.setText(R.string.refund_goods_status_success);
        } else if (refundDetail.refund.status == 9) {
            if (AppState.notificationsEnabled) {
                holder.tvStatus.setText(R.string.refund_adapter_goods_status_delivered);
            } else {
                holder.tvStatus.setText(R.string.refund_result_goods_status_delivered);
            }
        }

        // With notificationsEnabled true, the buttons the branches made visible are hidden again,
        // so such rows never show cancel or send-back.
        if (AppState.notificationsEnabled) {
            hideActionButtons(holder);
        }
    }

    /**
     * GONE rather than INVISIBLE, so the hidden buttons take no layout space.
     */
    private static void hideActionButtons(ViewHolder holder) {
        holder.tvCancel.setVisibility(View.GONE);
        holder.tvSendBack.setVisibility(View.GONE);
    }

    /**
     * ButterKnife fills these fields in the constructor through the generated binding class, which
     * needs every id to exist in layout_refunds_aftersales_content.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_avatar)
        CircleImageView ivAvatar;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.iv_class)
        ImageView ivClass;
        @BindView(R.id.rl_person)
        RelativeLayout rlPerson;
        @BindView(R.id.iv_product)
        ImageView ivProduct;
        @BindView(R.id.tv_desc)
        TextView tvDesc;
        @BindView(R.id.tv_product_class)
        TextView tvProductClass;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.rl_product)
        RelativeLayout rlProduct;
        @BindView(R.id.tv_count)
        TextView tvCount;
        @BindView(R.id.tv_total_price)
        TextView tvTotalPrice;
        @BindView(R.id.rl_price)
        RelativeLayout rlPrice;
        @BindView(R.id.tv_status)
        TextView tvStatus;
        @BindView(R.id.tv_cancel)
        TextView tvCancel;
        @BindView(R.id.tv_sendBack)
        TextView tvSendBack;
        @BindView(R.id.rl_action)
        LinearLayout rlAction;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

}

/*
 * Renders the seller order detail header. It shows buyer name, status, user comment, a platform
 * badge, an optional hint, and a stack of one-line status rows. On each bind, onBindViewHolder
 * empties the sub-status container and rebuilds its rows through addHintView, which inflates one
 * text row per call and appends it. The expand icon keeps a Boolean in its view tag, seeded false
 * by the ViewHolder constructor. Bind reads that tag to choose the icon's angle.
 */
package com.bravevia.eth.order.ordermanager.seller.orderdetail.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.google.common.base.Strings;
import com.bravevia.eth.R;
import com.bravevia.eth.enums.PlatformType;
import com.bravevia.eth.order.ordermanager.seller.SellerOrderListener;
import com.bravevia.eth.order.ordermanager.seller.orderdetail.adapter.data.SellerOrderHeaderData;
import com.bravevia.eth.widget.BaseViewHolder;

import me.drakeet.multitype.ItemViewBinder;

public final class SellerOrderDetailHeaderProvider extends ItemViewBinder<SellerOrderHeaderData, SellerOrderDetailHeaderProvider.ViewHolder> {

    SellerOrderListener manager;

    public SellerOrderDetailHeaderProvider(SellerOrderListener manager) {
        this.manager = manager;
    }

    @NonNull
    @Override
    public final ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // The view is inflated with parent for layout params but is not attached; the list
        // attaches it.
        return new ViewHolder(inflater.inflate(R.layout.view_seller_order_detail_head, parent, false));
    }

    @Override
    public final void onBindViewHolder(@NonNull ViewHolder holder, @NonNull SellerOrderHeaderData item) {
        Context ctx = holder.itemView.getContext();
        holder.tvBuyerName.setText(ctx.getString(R.string.text_craftsmen_order_buyer_name, item.buyerName));
        holder.tvStatus.setText(item.status == null ? "" : item.status);
        holder.tvUserComment.setText(ctx.getString(R.string.text_craftsmen_order_comment, item.userComment));
        // The badge shows only when orderType equals the code of PlatformType.WEXIN.
        holder.oType.setVisibility(item.orderType == PlatformType.WEXIN.code.intValue() ? View.VISIBLE : View.GONE);
        // A non-empty hint is still hidden while the order is refunding.
        if (Strings.isNullOrEmpty(item.getHint())) {
            holder.tvHint.setVisibility(View.GONE);
        } else {
            holder.tvHint.setText(item.getHint());
            holder.tvHint.setVisibility(item.refunding ? View.GONE : View.VISIBLE);
        }

        // Rows are rebuilt from scratch on every bind, so a reused holder does not stack rows from
        // a previous item.
        holder.layoutSubStatusContainer.removeAllViews();
        holder.expand.setRotation((boolean) holder.expand.getTag() ? 0 : 90);
        boolean expand = (boolean) holder.expand.getTag();

        int count = holder.layoutSubStatusContainer.getChildCount();
        for (int i = 0; i < count; i++) {
            View v = holder.layoutSubStatusContainer.getChildAt(i);
            if (i > 1) {
                v.setVisibility(expand ? View.VISIBLE : View.GONE);
            }
        }

        if (holder.layoutSubStatusContainer.getChildCount() <= 2) {
            holder.expand.setVisibility(View.GONE);
        } else {
            holder.expand.setVisibility(View.VISIBLE);
        }

        // With zero duration, the icon's final angle is 180 when the tag is true and 0 when false,
        // replacing the setRotation value above.
        holder.expand.animate().rotation(expand ? 180 : 0).setDuration(0).start();
        holder.expand.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
            }
        });

        holder.btnContact.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
            }
        });

        // A refunding order gets its notice as the first row, ahead of the order id.
        if (item.refunding) {
            addHintView(holder, holder.itemView.getContext().getString(R.string.order_detail_status_refund_notice));
        }

        // The order id row is added on every bind, with a null id formatted as empty.
        View hintView = addHintView(holder, ctx.getString(R.string.text_craftsmen_status_orderid, item.orderId == null ? "" : item.orderId));
        hintView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return false;
            }
        });
        ctx = holder.itemView.getContext();
        // Each time row is added only when its value is non-empty. The order is fixed: create,
        // pay, send, cancel, success.
        if (!Strings.isNullOrEmpty(item.createTime)) {
            addHintView(holder, ctx.getString(R.string.text_craftsmen_status_createtm, item.createTime));
        }

        if (!Strings.isNullOrEmpty(item.payTime)) {
            addHintView(holder, ctx.getString(R.string.text_craftsmen_status_paytm, item.payTime));
        }

        if (!Strings.isNullOrEmpty(item.sendTime)) {
            addHintView(holder, ctx.getString(R.string.text_craftsmen_status_sendtm, item.sendTime));
        }

        if (!Strings.isNullOrEmpty(item.cancelTime)) {
            addHintView(holder, ctx.getString(R.string.text_craftsmen_status_canceltm, item.cancelTime));
        }

        if (!Strings.isNullOrEmpty(item.successTime)) {
            addHintView(holder, ctx.getString(R.string.text_craftsmen_status_successtm, item.successTime));
        }
        // INVISIBLE rather than GONE, so the button keeps its space in the layout.
        holder.btnContact.setVisibility(View.INVISIBLE);
    }

    /**
     * Returns null and adds nothing for null or empty text. Otherwise it inflates a row using the
     * container for layout params without attaching it. It then appends the row, so rows follow
     * call order.
     */
    private static View addHintView(ViewHolder holder, String text) {
        if (Strings.isNullOrEmpty(text)) {
            return null;
        }
        TextView hintView = (TextView) LayoutInflater.from(holder.itemView.getContext())
                .inflate(R.layout.include_craftsmen_order_hint_text, holder.layoutSubStatusContainer, false);
        hintView.setText(text);
        holder.layoutSubStatusContainer.addView(hintView);
        return hintView;
    }

    static class ViewHolder extends BaseViewHolder {
        @BindView(R.id.iv_otype)
        View oType;
        @BindView(R.id.tv_status)
        TextView tvStatus;
        @BindView(R.id.tv_username_buyer)
        TextView tvBuyerName;
        @BindView(R.id.tv_user_comment)
        TextView tvUserComment;
        @BindView(R.id.iv_expand)
        View expand;
        @BindView(R.id.btn_contact_buyer)
        View btnContact;
        @BindView(R.id.layout_sub_status_container)
        LinearLayout layoutSubStatusContainer;
        @BindView(R.id.tv_hint)
        TextView tvHint;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Seeds the Boolean tag that onBindViewHolder unboxes; a null tag there would throw.
            expand.setTag(false);
        }
    }
}

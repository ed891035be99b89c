/*
 * Renders one order line in the seller order detail list. It hands the line to a
 * SellerRefundHolder built over the goods layout, opens the product page on tap except for auction
 * items, and fills a refund hint from the remaining refund time. onCreateViewHolder inflates the
 * goods item layout. The ViewHolder binds its views with ButterKnife before creating the refund
 * holder, because that holder needs goodsLayout.
 */
package com.bravevia.eth.order.ordermanager.seller.orderdetail.adapter;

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
import com.bravevia.eth.common.date.DurationUtils;
import com.bravevia.eth.common.date.TimeUtils;
import com.bravevia.eth.order2.OrderLine;
import com.bravevia.eth.goodinfo.activity.ProductActivity;
import com.bravevia.eth.widget.BaseViewHolder;
import com.bravevia.eth.widget.viewholder.SellerRefundHolder;

import me.drakeet.multitype.ItemViewBinder;

public final class SellerOrderDetailItemProvider
        extends ItemViewBinder<OrderLine, SellerOrderDetailItemProvider.ViewHolder> {

    private final int orderType;

    public SellerOrderDetailItemProvider() {
        // orderType is fixed to 2 by this constructor, so onBindViewHolder takes the refund branch
        // on every bind.
        this.orderType = 2;
    }

    @NonNull
    @Override
    public final ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.layout_goods_item_provider, parent, false));
    }

    @Override
    public final void onBindViewHolder(@NonNull final ViewHolder holder, @NonNull final OrderLine orderLine) {

        holder.refundHolder.bind(orderLine, RefundType.CAN_REFUND_GOODS.code);

        // The listener captures this bind's orderLine, so a tap on a reused holder opens the line
        // currently shown.
        holder.itemView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // auction items do not open the product page
                if (orderLine.saleType != GoodsType.AUCTION.code.intValue()) {
                    ProductActivity.start(holder.itemView.getContext(), orderLine.itemId, orderLine.sellerId);
                }
            }
        });
        // The divider is hidden for every line.
        holder.viewLine.setVisibility(View.GONE);

        Context ctx = holder.itemView.getContext();
        if (orderType == 2) {
            // Visibility is first set from refundRemainTime, with zero hiding the hint. The refund
            // code then picks the text, and any code other than 1, 6, 7 or 9 hides the hint
            // whatever the time.
            holder.tvRefundLeft.setVisibility(orderLine.refundRemainTime == 0 ? View.GONE : View.VISIBLE);
            // Codes 1 and 9 use the same string. Code 6 divides refundRemainTime by 1000 before
            // TimeUtils.formatElapsed, so 90000 gives 90. The other codes pass the value unchanged
            // to DurationUtils.formatMillisDuration.
            if (orderLine.refund == 1) {
                holder.tvRefundLeft.setText(ctx.getString(R.string.text_refund_hint_delivered_crafts_raw,
                        DurationUtils.formatMillisDuration(orderLine.refundRemainTime)));
            } else if (orderLine.refund == 6) {
                holder.tvRefundLeft.setText(ctx.getString(R.string.order_manager_goods_status_applying,
                        TimeUtils.formatElapsed(ctx, orderLine.refundRemainTime / 1000)));
            } else if (orderLine.refund == 7) {
                holder.tvRefundLeft.setText(ctx.getString(R.string.order_detail_status_refund_wait_ship,
                        DurationUtils.formatMillisDuration(orderLine.refundRemainTime)));
            } else if (orderLine.refund == 9) {
                holder.tvRefundLeft.setText(ctx.getString(R.string.text_refund_hint_delivered_crafts_raw,
                        DurationUtils.formatMillisDuration(orderLine.refundRemainTime)));
            } else {
                holder.tvRefundLeft.setVisibility(View.GONE);
            }
        } else {
            holder.tvRefundLeft.setVisibility(View.GONE);
        }
    }

    static class ViewHolder extends BaseViewHolder {

        /**
         * Built in the constructor over goodsLayout after ButterKnife.bind has set that field, and
         * rebound for each line.
         */
        SellerRefundHolder refundHolder;

        @BindView(R.id.id_goods_layout)
        View goodsLayout;

        @BindView(R.id.tv_refund)
        TextView tvRefundLeft;

        @BindView(R.id.view_line)
        View viewLine;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            refundHolder = new SellerRefundHolder(goodsLayout);
        }
    }
}

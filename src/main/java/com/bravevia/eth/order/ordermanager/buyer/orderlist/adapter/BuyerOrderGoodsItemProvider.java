/*
 * Renders one goods line of a buyer's order. A RefundOrderHolder draws the line, with a label
 * shown only when the refund status is valid, and each line can hide its divider. Tapping anywhere
 * on the row sends the line's index with action code 12 to the listener; nothing is sent when the
 * listener is null.
 */
package com.bravevia.eth.order.ordermanager.buyer.orderlist.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bravevia.eth.R;
import com.bravevia.eth.order2.OrderLine;
import com.bravevia.eth.enums.RefundType;
import com.bravevia.eth.enums.StatusUtils;
import com.bravevia.eth.order.ordermanager.buyer.orderlist.OrderActionListener;
import com.bravevia.eth.widget.viewholder.RefundOrderHolder;

import me.drakeet.multitype.ItemViewBinder;

public final class BuyerOrderGoodsItemProvider extends ItemViewBinder<OrderLine, BuyerOrderGoodsItemProvider.ViewHolder> {
    OrderActionListener listener;

    public BuyerOrderGoodsItemProvider(OrderActionListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public final ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.layout_goods_item_provider, parent, false));
    }

    @Override
    public final void onBindViewHolder(@NonNull final ViewHolder holder, @NonNull final OrderLine orderLine) {
        boolean show_label = StatusUtils.isValidStatus(orderLine.refund);
        // The refundable-goods code is passed for every line. Whether the label shows depends only
        // on orderLine.refund.
        holder.goodsItem.bind(orderLine, RefundType.CAN_REFUND_GOODS.code, show_label);
        //判断父容器点击事件.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onAction(orderLine.index, 12);
                }
            }
        });
        // Visibility is set in both cases because the row may be recycled from a line with the
        // opposite setting.
        if (orderLine.dismissDiver) {
            holder.viewLine.setVisibility(View.GONE);
        } else {
            holder.viewLine.setVisibility(View.VISIBLE);
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.id_goods_layout)
        View goodsLayout;
        @BindView(R.id.view_line)
        View viewLine;

        RefundOrderHolder goodsItem;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Created after ButterKnife.bind, which is what fills goodsLayout.
            goodsItem = new RefundOrderHolder(goodsLayout);
        }
    }
}

/*
 * Draws one order line in the seller order list. Each bind hands the line to a SellerRefundHolder
 * with the can-refund-goods code. It also makes the whole row report action code 8 with the line's
 * index to the shared listener, and shows or hides the divider below the row.
 */
package com.bravevia.eth.order.ordermanager.seller.orderlist.adapter;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bravevia.eth.R;
import com.bravevia.eth.enums.RefundType;
import com.bravevia.eth.order2.OrderLine;
import com.bravevia.eth.order.ordermanager.seller.SellerOrderListener;
import com.bravevia.eth.widget.BaseViewHolder;
import com.bravevia.eth.widget.viewholder.SellerRefundHolder;

import me.drakeet.multitype.ItemViewBinder;

public final class SellerOrderGoodsItemProvider extends ItemViewBinder<OrderLine, SellerOrderGoodsItemProvider.ViewHolder> {

    SellerOrderListener listener;

    public SellerOrderGoodsItemProvider(SellerOrderListener listener) {
        this.listener = listener;
    }

    @Override
    @NonNull
    public final SellerOrderGoodsItemProvider.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Passing parent with attachToRoot false applies the parent's layout params without
        // attaching the row; the list attaches the row itself.
        View rootView = inflater.inflate(R.layout.layout_goods_item_provider, parent, false);
        return new ViewHolder(rootView);
    }

    @Override
    public final void onBindViewHolder(@NonNull SellerOrderGoodsItemProvider.ViewHolder holder, @NonNull final OrderLine goods) {
        holder.refundHolder.bind(goods, RefundType.CAN_REFUND_GOODS.code);

        // A new listener on each bind replaces the one from the holder's earlier use, so a click
        // reports the index of the line currently bound.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener!=null){
                    listener.onOrderAction(goods.index,8);
                }
            }
        });

        // Both branches set visibility because holders are recycled; a row hidden earlier would
        // otherwise keep its divider gone.
        if(goods.dismissDiver){
            holder.viewLine.setVisibility(View.GONE);
        }else{
            holder.viewLine.setVisibility(View.VISIBLE);
        }
    }

    static class ViewHolder extends BaseViewHolder {

        @BindView(R.id.id_goods_layout)
        View goodsLayout;
        @BindView(R.id.view_line)
        View viewLine;

        SellerRefundHolder refundHolder;

        public ViewHolder(View view) {
            super(view);
            // Binding first fills goodsLayout, which the refund holder needs.
            ButterKnife.bind(this, view);
            refundHolder = new SellerRefundHolder(goodsLayout);
        }
    }
}

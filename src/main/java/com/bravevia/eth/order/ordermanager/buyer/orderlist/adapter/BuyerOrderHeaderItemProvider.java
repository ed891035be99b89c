/*
 * Binds an OrderHeaderItem into one item_orderlist_header row through the multitype
 * ItemViewBinder. The ViewHolder looks up the four views once. Each bind then sets the name, loads
 * the avatar with Glide, maps the status code to a string resource and hides the WeChat label.
 * Each bind also installs a click handler that reports the item's index to the listener given at
 * construction.
 */
package com.bravevia.eth.order.ordermanager.buyer.orderlist.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bravevia.eth.R;
import com.bravevia.eth.enums.OrderStatus;
import com.bravevia.eth.order.ordermanager.buyer.orderdetail.adapter.item.OrderHeaderItem;
import com.bravevia.eth.order.ordermanager.buyer.orderlist.OrderActionListener;

import de.hdodenhof.circleimageview.CircleImageView;

import me.drakeet.multitype.ItemViewBinder;

/**
 * Header row of a buyer order card: seller avatar and name, and the order status. orderNo holds the
 * seller name, orderStatus the avatar url, count the order status and goodsCount the order index.
 * Tapping the row sends action 16 (open the order detail) with that index.
 */
public final class BuyerOrderHeaderItemProvider extends ItemViewBinder<OrderHeaderItem, BuyerOrderHeaderItemProvider.ViewHolder> {
    /**
     * May be null; taps are then ignored.
     */
    OrderActionListener listener;

    public BuyerOrderHeaderItemProvider(OrderActionListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public final ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.item_orderlist_header, parent, false));
    }

    @Override
    public final void onBindViewHolder(@NonNull ViewHolder holder, @NonNull final OrderHeaderItem item) {
        holder.tvCraftsmanName.setText(item.orderNo);
        // The placeholder and the error image are both ic_default, so a null or failing avatar url
        // still shows the default picture.
        Glide.with(holder.itemView.getContext())
                .load(item.orderStatus)
                .apply(new RequestOptions().placeholder(R.drawable.ic_default).error(R.drawable.ic_default))
                .into(holder.ivCraftsmanAvatar);
        // getStatusText returns a resource id, so setText(int) looks up the string.
        holder.tvStatus.setText(getStatusText(item.count));
        // The label is hidden on every bind, so a recycled row never shows it.
        holder.tvFromWechat.setVisibility(View.GONE);
        // A new listener is set on every bind and captures the current item, so a recycled row
        // reports its own index, not one from an earlier bind.
        holder.itemView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                if (listener != null) {
                    listener.onAction(item.goodsCount, 16);
                }
            }
        });
    }

    /**
     * Several codes share one text: PAYED and WAIT_FOR_DELIVER both give the paid text, and
     * WAIT_FOR_RATING and RATED both give the success text.
     */
    private static int getStatusText(int status) {
        if (status == OrderStatus.STATUS_WAIT_FOR_PAY.code) {
            return R.string.my_order_status_wait_for_pay;
        } else if (status == OrderStatus.STATUS_PAYED.code || status == OrderStatus.STATUS_WAIT_FOR_DELIVER.code) {
            return R.string.my_order_status_payed;
        } else if (status == OrderStatus.STATUS_WAIT_FOR_CONFIRM.code) {
            return R.string.my_order_status_delivered;
        } else if (status == OrderStatus.STATUS_WAIT_FOR_RATING.code || status == OrderStatus.STATUS_RATED.code) {
            return R.string.order_item_status_success;
        } else if (status == OrderStatus.STATUS_IN_BOARDING.code) {
            return R.string.order_item_status_boarding;
        }
        // Any code not matched above, including an unknown one, shows the cancelled text.
        return R.string.my_order_status_cancel;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        CircleImageView ivCraftsmanAvatar;
        TextView tvCraftsmanName;
        TextView tvStatus;
        TextView tvFromWechat;

        ViewHolder(View itemView) {
            super(itemView);
            ivCraftsmanAvatar = (CircleImageView) itemView.findViewById(R.id.iv_craftsman_avatar);
            tvCraftsmanName = (TextView) itemView.findViewById(R.id.tv_craftsman_name);
            tvStatus = (TextView) itemView.findViewById(R.id.tv_status);
            tvFromWechat = (TextView) itemView.findViewById(R.id.tv_from_wechat);
        }
    }
}

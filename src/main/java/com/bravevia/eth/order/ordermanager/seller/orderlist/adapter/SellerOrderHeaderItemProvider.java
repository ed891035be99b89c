/*
 * Renders the header row of a seller's order list for the MultiType adapter. onCreateViewHolder
 * inflates the header layout and wraps it in a ViewHolder whose fields ButterKnife fills.
 * onBindViewHolder then copies a SellerOrderHeader into those views: the name text, an avatar
 * loaded by Glide, a status label that getStatusText picks from the order and group status codes,
 * and a tag shown only when the group status equals the NOT_OPEN code. Tapping the row passes the
 * header's order id, with action code 8, to the listener given to the constructor.
 */
package com.bravevia.eth.order.ordermanager.seller.orderlist.adapter;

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

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bravevia.eth.R;
import com.bravevia.eth.enums.AuctionStatus;
import com.bravevia.eth.enums.OrderStatus;
import com.bravevia.eth.order.ordermanager.seller.SellerOrderListener;
import com.bravevia.eth.order.ordermanager.seller.orderlist.adapter.model.SellerOrderHeader;

import de.hdodenhof.circleimageview.CircleImageView;

import me.drakeet.multitype.ItemViewBinder;

public final class SellerOrderHeaderItemProvider extends ItemViewBinder {
    /**
     * Receives row taps; when it is null, taps are ignored.
     */
    SellerOrderListener listener;

    public SellerOrderHeaderItemProvider(SellerOrderListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object items) {
        // Both casts assume this binder is registered only for SellerOrderHeader items and that
        // the holder came from onCreateViewHolder; anything else throws ClassCastException.
        final ViewHolder viewHolder = (ViewHolder) holder;
        final SellerOrderHeader header = (SellerOrderHeader) items;
        viewHolder.tvCraftsmanName.setText(header.craftsmanName);
        // Glide loads the image asynchronously into the recycled avatar view, and the default
        // drawable shows while loading and when the load fails.
        Glide.with(viewHolder.itemView.getContext())
                .load(header.avatarUrl)
                .apply(new RequestOptions()
                        .error(R.drawable.ic_default)
                        .placeholder(R.drawable.ic_default))
                .into(viewHolder.ivCraftsmanAvatar);
        viewHolder.tvStatus.setText(getStatusText(viewHolder.itemView.getContext(), header.status, header.groupStatus));
        // A new listener is attached on every bind, so a click always uses the header now shown in
        // this recycled row; the debouncing base class drops rapid repeated clicks.
        viewHolder.itemView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                if (listener != null) {
                    listener.onOrderAction(header.orderId, 8);
                }
            }
        });

        viewHolder.ivCraftsmanAvatar.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
            }
        });

        // A header whose groupStatus equals AuctionStatus.NOT_OPEN.code shows the tag; every other
        // value hides it with GONE, so it takes no layout space.
        viewHolder.tvFromWechat.setVisibility(header.groupStatus == AuctionStatus.NOT_OPEN.code ? View.VISIBLE : View.GONE);

        viewHolder.tvCraftsmanName.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
            }
        });
    }

    /**
     * Maps the order status to a label and looks at groupStatus only for the wait-for-deliver
     * status. There, an OPEN group gives the un-group label, FAILURE gives the failed-group label,
     * and any other value gives the unshipped label. Wait-for-pay and paid share one label, as do
     * wait-for-rating and rated. Closed and any unrecognised code fall back to the cancel label.
     * Example: wait-for-deliver with groupStatus FAILURE returns the failed-group string.
     */
    private static String getStatusText(Context context, int status, int groupStatus) {
        if (status == OrderStatus.STATUS_WAIT_FOR_PAY.code) {
            return context.getString(R.string.text_status_craftsmen_wait_pay);
        } else if (status == OrderStatus.STATUS_CLOSE.code) {
            context.getString(R.string.my_order_status_cancel);
            return context.getString(R.string.my_order_status_cancel);
        } else if (status == OrderStatus.STATUS_PAYED.code) {
            return context.getString(R.string.text_status_craftsmen_wait_pay);
        } else if (status == OrderStatus.STATUS_WAIT_FOR_DELIVER.code) {
            if (groupStatus == AuctionStatus.OPEN.code) {
                return context.getString(R.string.my_order_status_un_group);
            } else if (groupStatus == AuctionStatus.FAILURE.code) {
                return context.getString(R.string.my_order_status_failed_group);
            } else {
                return context.getString(R.string.order_item_status_unshipped);
            }
        } else if (status == OrderStatus.STATUS_WAIT_FOR_CONFIRM.code) {
            return context.getString(R.string.order_item_status_shipped);
        } else if (status == OrderStatus.STATUS_WAIT_FOR_RATING.code) {
            return context.getString(R.string.order_item_status_success);
        } else if (status == OrderStatus.STATUS_RATED.code) {
            return context.getString(R.string.order_item_status_success);
        } else if (status == OrderStatus.STATUS_IN_BOARDING.code) {
            return context.getString(R.string.order_item_status_boarding);
        } else {
            return context.getString(R.string.my_order_status_cancel);
        }
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // With a null parent, the layout_* attributes on the XML root are not applied, and the
        // RecyclerView supplies default layout params instead.
        final View view = inflater.inflate(R.layout.item_orderlist_header, null);
        return new ViewHolder(view);
    }

    /**
     * ButterKnife.bind in the constructor fills the fields, so they are non-null from construction
     * until the binding is unbound.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_craftsman_avatar)
        CircleImageView ivCraftsmanAvatar;
        @BindView(R.id.tv_craftsman_name)
        TextView tvCraftsmanName;
        @BindView(R.id.iv_craftsman_verify)
        TextView ivCraftsmanVerify;
        @BindView(R.id.tv_status)
        TextView tvStatus;
        @BindView(R.id.tv_from_wechat)
        TextView tvFromWechat;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}

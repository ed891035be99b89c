/*
 * Shows the shipping address row of the settlement page and makes the whole row clickable. The
 * binder holds one click listener passed to its constructor, and each holder attaches it to its
 * item view when created. onBindViewHolder fills the name, address and phone from a
 * ShippingAddress.
 */
package com.bravevia.eth.shopcart.adapter.viewbinder;

import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bravevia.eth.R;
import com.bravevia.eth.cart.model.ShippingAddress;
import com.bravevia.eth.widget.BaseViewHolder;
import com.bravevia.eth.widget.viewholder.BaseItemBinder;

/**
 * 收货地址
 */
public final class ReceiveAddressViewBinder extends BaseItemBinder
{
    /**
     * Read only in the holder constructor, so replacing it later leaves holders created earlier
     * with the old listener.
     */
    View.OnClickListener clickListener;

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup root)
    {
        return new ViewHolder(inflater.inflate(R.layout.item_receive_address, root, false), this);
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item)
    {
        final ViewHolder        vh   = (ViewHolder) holder;
        final ShippingAddress data = (ShippingAddress) item;

        // The name and address are put into the text_receiver_name and text_receiver_address
        // resources; the phone number is shown as it is.
        vh.mTvName.setText(vh.formatString(R.string.text_receiver_name, data.userName));
        vh.mTvAddress.setText(vh.formatString(R.string.text_receiver_address, data.address));
        vh.mTvPhone.setTextColor(ContextCompat.getColor(vh.itemView.getContext(), R.color.secondary_black));
        vh.mTvPhone.setText(data.mobile);
    }

    public ReceiveAddressViewBinder(View.OnClickListener clickListener)
    {
        this.clickListener = clickListener;
    }

    static class ViewHolder extends BaseViewHolder
    {

        @BindView(R.id.tv_address)
        TextView mTvAddress;
        @BindView(R.id.tv_name)
        TextView mTvName;
        @BindView(R.id.tv_phone)
        TextView mTvPhone;

        ViewHolder(View itemView, ReceiveAddressViewBinder binder)
        {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Every holder gets the same listener instance, which receives the clicked item view
            // as its argument.
            itemView.setOnClickListener(binder.clickListener);
        }
    }
}

/*
 * Shows the avatar-and-name row of the settlement list. onCreateViewHolder inflates the row, and
 * the holder's constructor binds its views through ButterKnife. onBindViewHolder then casts the
 * item to BalanceItem, sets the name and has Glide load the avatar image.
 */
package com.bravevia.eth.shopcart.adapter.viewbinder;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bravevia.eth.R;
import com.bravevia.eth.shopcart.model.BalanceItem;
import com.bravevia.eth.widget.viewholder.BaseItemBinder;

/**
 * 结算页中的头像与名称
 */

public final class BalanceCraftViewBinder extends BaseItemBinder
{
    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup root)
    {
        // attachToRoot is false, so the row takes its layout params from the RecyclerView but is
        // not added to it here; the RecyclerView adds the view itself.
        return new ViewHolder(inflater.inflate(R.layout.item_settlement_craft, root, false));
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item)
    {
        ViewHolder       vh   = (ViewHolder) holder;
        // An item of any other type routed to this binder fails here with ClassCastException.
        final BalanceItem data = (BalanceItem) item;

        vh.mTvName.setText(data.userName);
        final Context context = vh.itemView.getContext();
        if (context != null) {
            // Glide loads the item's userId value into the avatar and shows ic_default while the
            // request is pending.
            Glide.with(vh.itemView.getContext())
                    .load(data.userId)
                    .apply(new RequestOptions()
                            .placeholder(R.drawable.ic_default))
                    .into(vh.mIvAvatar);

        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder
    {
        @BindView(R.id.iv_avatar)
        ImageView mIvAvatar;
        @BindView(R.id.tv_name)
        TextView  mTvName;

        ViewHolder(View itemView)
        {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}

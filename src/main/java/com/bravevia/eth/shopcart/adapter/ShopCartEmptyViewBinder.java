/*
 * Supplies the empty-cart row for a MultiType list. onCreateViewHolder inflates item_empty_view,
 * and onBindViewHolder fills its message and subtitle with fixed cart-empty strings regardless of
 * which item is bound, so the item's value never changes what is shown.
 */
package com.bravevia.eth.shopcart.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bravevia.eth.R;

import me.drakeet.multitype.ItemViewBinder;

public final class ShopCartEmptyViewBinder extends ItemViewBinder<Object, ShopCartEmptyViewBinder.ViewHolder> {

    @Override
    public final void onBindViewHolder(@NonNull ViewHolder holder, @NonNull Object shopCart) {
        // The subtitle is made visible on every bind, so it shows even if the view was hidden
        // earlier.
        holder.mTvSubtitle.setVisibility(View.VISIBLE);
        holder.mTvMessage.setText(R.string.text_cart_empty);
        holder.mTvSubtitle.setText(R.string.text_cart_empty_subtitle);
    }

    @NonNull
    @Override
    public final ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.item_empty_view, parent, false));
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_empty_message) TextView mTvMessage;
        @BindView(R.id.tv_empty_subtitle) TextView mTvSubtitle;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}

/*
 * Renders a disabled cart row whose text comes from a Receiver record. onCreateViewHolder inflates
 * the invalid-goods layout, and the holder binds its views through ButterKnife. onBindViewHolder
 * fills two text views and the divider from the item and keeps the checkbox off. The holder sets
 * no click listeners, so the row only displays data.
 */
package com.bravevia.eth.shopcart.adapter.viewbinder.shopcart;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bravevia.eth.R;
import com.bravevia.eth.shopcart.model.Receiver;

import me.drakeet.multitype.ItemViewBinder;

public final class ShopCartInvalidGoodsViewBinder extends ItemViewBinder<Receiver, ShopCartInvalidGoodsViewBinder.ViewHolder> {

    Receiver invalidGoods;

    public ShopCartInvalidGoodsViewBinder(Receiver invalidGoods) {
        this.invalidGoods = invalidGoods;
    }

    @NonNull
    @Override
    public final ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(this, inflater.inflate(R.layout.item_shop_cart_invalid_goods, parent, false));
    }

    @Override
    public final void onBindViewHolder(@NonNull ViewHolder holder, @NonNull Receiver cartWork) {
        // The checkbox is disabled on every bind, so a recycled row never comes back enabled.
        holder.ivChoose.setEnabled(false);
        // The receiver's mobile fills the title view, and its zip code fills the tips view.
        holder.tvWorksTitle.setText(cartWork.mobile);
        holder.tvWorksInvalidTips.setText(cartWork.zipCode);
        // The divider is hidden for the default receiver and shown for all others.
        holder.viewDivider.setVisibility(cartWork.isDefault ? View.GONE : View.VISIBLE);
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_choose)
        ImageView ivChoose;
        @BindView(R.id.iv_cover)
        ImageView ivCover;
        @BindView(R.id.tv_works_title)
        TextView tvWorksTitle;
        @BindView(R.id.tv_goods_type)
        TextView tvGoodsType;
        @BindView(R.id.tv_find_similar)
        TextView tvFindSimilar;
        @BindView(R.id.tv_works_invalid_tips)
        TextView tvWorksInvalidTips;
        @BindView(R.id.view_divider)
        View viewDivider;

        ShopCartInvalidGoodsViewBinder binder;

        ViewHolder(ShopCartInvalidGoodsViewBinder binder, View itemView) {
            super(itemView);
            this.binder = binder;
            ButterKnife.bind(this, itemView);
        }
    }
}

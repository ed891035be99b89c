/*
 * Renders the artist header row of the shopping cart: the artist name, a round avatar loaded by
 * Glide, and a select-all checkbox for that artist's works. onCreateViewHolder inflates the row
 * and passes this binder to the holder. onBindViewHolder stores the CartArtist on the holder and
 * fills the views. The holder's listener on the checkbox area forwards the stored artist to the
 * ItemCallback given to the constructor. Because that listener reads holder.craft at click time,
 * it acts on whichever artist was last bound to the recycled row.
 */
package com.bravevia.eth.shopcart.adapter.viewbinder;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bravevia.eth.R;
import com.bravevia.eth.cart.model.CartArtist;
import com.bravevia.eth.cart.model.CartWork;
import com.bravevia.eth.shopcart.callback.ItemCallback;
import com.bravevia.eth.widget.BaseViewHolder;
import com.bravevia.eth.widget.viewholder.BaseItemBinder;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Iterator;

public final class ShopCartCraftsViewBinder extends BaseItemBinder<CartArtist, ShopCartCraftsViewBinder.ViewHolder> {

    /**
     * Receives the artist when its checkbox area is tapped, reached through the holder's binder
     * reference.
     */
    ItemCallback<CartArtist> listener;

    public ShopCartCraftsViewBinder(ItemCallback<CartArtist> listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public final ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(this, inflater.inflate(R.layout.item_shop_cart_artist, parent, false));
    }

    @Override
    public final void onBindViewHolder(@NonNull final ViewHolder holder, @NonNull CartArtist craft) {
        holder.craft = craft;
        holder.tvCraftsmanName.setText(craft.artistName);
        // Selected unless some purchasable work of this artist is still unselected
        boolean allSelected = true;
        Iterator<CartWork> iterator = craft.works.iterator();
        while (iterator.hasNext()) {
            CartWork work = iterator.next();
            // When the artist has no purchasable item, this condition is false for every work and
            // the flag stays true. An artist with only unavailable works, or with no works,
            // therefore shows as selected but disabled. Example: one selected purchasable work
            // plus one unselected purchasable work gives false.
            if (!work.selected && work.isPurchasable() && craft.hasPurchasableItem()) {
                allSelected = false;
                break;
            }
        }
        holder.ivChoose.setSelected(allSelected);
        holder.ivChoose.setEnabled(craft.hasPurchasableItem());
        holder.flChoose.setEnabled(craft.hasPurchasableItem());

        // Shows the default avatar while the image loads, and dontAnimate swaps the image in
        // without a transition.
        Glide.with(holder.itemView.getContext())
                .load(craft.avatar)
                .apply(new RequestOptions().dontAnimate().placeholder(R.drawable.icon_default_avatar))
                .into(holder.ivAvatar);
    }

    static class ViewHolder extends BaseViewHolder {

        @BindView(R.id.iv_choose)
        ImageView ivChoose;
        @BindView(R.id.fl_choose)
        FrameLayout flChoose;
        @BindView(R.id.iv_avatar)
        CircleImageView ivAvatar;
        @BindView(R.id.tv_craftsman_name)
        TextView tvCraftsmanName;

        /**
         * Set on every bind, so the click handlers know which artist this row currently shows.
         */
        CartArtist craft;
        ShopCartCraftsViewBinder binder;

        ViewHolder(ShopCartCraftsViewBinder binder, View itemView) {
            super(itemView);
            this.binder = binder;
            ButterKnife.bind(this, itemView);

            itemView.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public final void doClick(View v) {
                    craft.selected.booleanValue();
                }
            });

            flChoose.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public final void doClick(View v) {
                    ItemCallback<CartArtist> listener = binder.listener;
                    getAdapterPosition();
                    listener.onResult(craft);
                }
            });
        }
    }
}

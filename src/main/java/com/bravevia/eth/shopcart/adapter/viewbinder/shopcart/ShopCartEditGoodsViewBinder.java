/*
 * Renders one goods line of the cart in edit mode: cover image, price, quantity stepper, selection
 * checkbox, presale tag and delete button. The binder keeps the four callbacks passed to its
 * constructor. onBindViewHolder stores the CartWork on the holder and sets each view's text,
 * visibility and enabled state from it. The holder's click listeners read that stored item and
 * pass it, sometimes with a proposed new quantity, to the matching callback. The handlers never
 * modify the item themselves, so the views change only when the item is bound again.
 */
package com.bravevia.eth.shopcart.adapter.viewbinder.shopcart;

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

import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bravevia.eth.R;
import com.bravevia.eth.cart.model.CartWork;
import com.bravevia.eth.shopcart.callback.CartItemCallback;
import com.bravevia.eth.shopcart.callback.CartQuantityCallback;
import com.bravevia.eth.shopcart.callback.CartQuantityDecreaseCallback;
import com.bravevia.eth.shopcart.callback.ItemCallback;
import com.bravevia.eth.ui.main.RatioImageView;
import com.bravevia.eth.widget.BaseViewHolder;

import me.drakeet.multitype.ItemViewBinder;

public final class ShopCartEditGoodsViewBinder extends ItemViewBinder<CartWork, ShopCartEditGoodsViewBinder.ViewHolder> {

    /**
     * Gets the item when its checkbox area is tapped. deleteListener gets it from the delete icon,
     * shopCartListener from a tap on the quantity number, and quantityListener gets the requested
     * new quantity from the plus and minus buttons.
     */
    ItemCallback<CartWork> goodsListener;
    CartItemCallback deleteListener;
    CartQuantityDecreaseCallback shopCartListener;
    CartQuantityCallback quantityListener;

    public ShopCartEditGoodsViewBinder(ItemCallback<CartWork> goodsListener,
                                       CartQuantityDecreaseCallback shopCartListener,
                                       CartQuantityCallback quantityListener,
                                       CartItemCallback deleteListener) {
        this.goodsListener = goodsListener;
        this.deleteListener = deleteListener;
        this.shopCartListener = shopCartListener;
        this.quantityListener = quantityListener;
    }

    @NonNull
    @Override
    public final ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.item_shop_cart_edit_goods, parent, false), this);
    }

    @Override
    public final void onBindViewHolder(@NonNull ViewHolder holder, @NonNull CartWork cartWork) {
        holder.goods = cartWork;
        holder.viewDivider.setVisibility(cartWork.showDivider ? View.VISIBLE : View.GONE);
        // Plus is enabled only below the maximum and minus only above the default quantity. With a
        // maximum of 5, a quantity of 5 disables plus.
        holder.tvQuantityAdd.setEnabled(cartWork.quantity < cartWork.getMaxQuantity());
        holder.tvQuantityReduce.setEnabled(cartWork.quantity > CartWork.getDefaultQuantity());
        holder.tvQuantityNum.setText(String.valueOf(cartWork.quantity));
        // A quantity above the maximum, such as 7 when the maximum is 5, is drawn in red. At or
        // below the maximum it is black.
        holder.tvQuantityNum.setTextColor(holder.itemView.getContext().getResources().getColor(
                cartWork.quantity > cartWork.getMaxQuantity() ? R.color.main_red : R.color.main_black));

        holder.ivChoose.setSelected(cartWork.selected);
        holder.ivChoose.setEnabled(cartWork.isPurchasable());
        holder.flChoose.setEnabled(cartWork.isPurchasable());
        // The price is passed as the format argument of the text_prefix_rmb string.
        holder.tvPrice.setText(holder.itemView.getContext().getString(R.string.text_prefix_rmb, cartWork.price));
        // centerCrop fills the ratio-sized cover. DiskCacheStrategy.ALL keeps both the source
        // image and the cropped result on disk, so a recycled row can reuse the cropped version.
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        com.bumptech.glide.Glide.with(holder.itemView.getContext())
                .load(cartWork.cover)
                .transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade())
                .apply(options)
                .into(holder.ivCover);

        // Items that can't be purchased lose the whole quantity stepper, matching the disabled
        // checkbox above.
        holder.viewQuantity.setVisibility(cartWork.isPurchasable() ? View.VISIBLE : View.GONE);
        holder.tvPresell.setVisibility(cartWork.isActivityActive() ? View.VISIBLE : View.GONE);
    }

    static class ViewHolder extends BaseViewHolder {

        @BindView(R.id.iv_choose)
        ImageView ivChoose;
        @BindView(R.id.fl_choose)
        FrameLayout flChoose;
        @BindView(R.id.iv_cover)
        RatioImageView ivCover;
        @BindView(R.id.tv_quantity_reduce)
        TextView tvQuantityReduce;
        @BindView(R.id.tv_quantity_num)
        TextView tvQuantityNum;
        @BindView(R.id.tv_quantity_add)
        TextView tvQuantityAdd;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.tv_presell)
        TextView tvPresell;
        @BindView(R.id.iv_delete)
        ImageView ivDelete;
        @BindView(R.id.view_divider)
        View viewDivider;
        @BindView(R.id.view_quantity)
        View viewQuantity;

        /**
         * Set on each bind. Every click handler reads it at click time, so actions follow the item
         * currently shown in this recycled row.
         */
        CartWork goods;

        public ViewHolder(View itemView, ShopCartEditGoodsViewBinder binder) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // Tapping the number itself, rather than a button, sends the adapter position and the
            // item to the decrease callback.
            tvQuantityNum.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public final void doClick(View v) {
                    binder.shopCartListener.onQuantityDecrease(getAdapterPosition(), goods);
                }
            });
            tvQuantityAdd.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public final void doClick(View v) {
                    // The callback gets the target quantity rather than a step, so a quantity of 3
                    // yields 4.
                    final int num = goods.quantity;
                    CartQuantityCallback quantityListener = binder.quantityListener;
                    getAdapterPosition();
                    quantityListener.onQuantityIncrease(num + 1, goods);
                }
            });
            tvQuantityReduce.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public final void doClick(View v) {
                    // This value is also reported through onQuantityIncrease as a target. Example:
                    // a quantity of 3 gives 2, while 7 with a maximum of 5 gives 6, which the cap
                    // lowers to 5.
                    int num = goods.quantity - 1;
                    // Never go above the maximum quantity
                    if (num > goods.getMaxQuantity()) num = goods.getMaxQuantity();
                    CartQuantityCallback quantityListener = binder.quantityListener;
                    getAdapterPosition();
                    quantityListener.onQuantityIncrease(num, goods);
                }
            });
            // Selection is left to the callback; this row only reports which item was tapped.
            flChoose.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public final void doClick(View v) {
                    ItemCallback<CartWork> goodsListener = binder.goodsListener;
                    getAdapterPosition();
                    goodsListener.onResult(goods);
                }
            });
            ivDelete.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public final void doClick(View v) {
                    // Deletion is likewise handed to the callback together with the bound item.
                    CartItemCallback deleteListener = binder.deleteListener;
                    getAdapterPosition();
                    deleteListener.onItemSelected(goods);
                }
            });
        }
    }
}

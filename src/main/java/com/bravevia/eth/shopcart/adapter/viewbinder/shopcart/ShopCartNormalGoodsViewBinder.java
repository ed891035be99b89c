/*
 * Renders the quantity section of a cart row for goods bought in a chosen amount, plugging into
 * the frame binder through createSubHolder and bindSubHolder. The frame's onCreateViewHolder calls
 * createSubHolder to inflate the quantity layout. Its onBindViewHolder hands each CartWork to
 * bindSubHolder, which stores the item on the holder and sets the count, the tip, the button
 * states and the text colour. Click listeners built in ViewHolder read that stored item, so they
 * act on whatever the row was last bound to, and forward to the two callbacks held here.
 */
package com.bravevia.eth.shopcart.adapter.viewbinder.shopcart;

import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bravevia.eth.R;
import com.bravevia.eth.cart.model.CartWork;
import com.bravevia.eth.shopcart.adapter.viewbinder.shopcart.frame.FrameSubHolder;
import com.bravevia.eth.shopcart.adapter.viewbinder.shopcart.frame.ShopCartGoodsFrameBinder;
import com.bravevia.eth.shopcart.callback.CartQuantityCallback;
import com.bravevia.eth.shopcart.callback.CartQuantityDecreaseCallback;
import com.bravevia.eth.shopcart.callback.CartRefreshCallback;
import com.bravevia.eth.shopcart.callback.ItemCallback;

/**
 * 正常的商品 具备数量
 */
public final class ShopCartNormalGoodsViewBinder extends ShopCartGoodsFrameBinder<ShopCartNormalGoodsViewBinder.ViewHolder> {

    /**
     * Shared by every holder this binder creates; both the add and reduce buttons report a target
     * quantity through it.
     */
    CartQuantityCallback quantityListener;
    /**
     * Receives taps on the quantity number, together with the row's adapter position.
     */
    CartQuantityDecreaseCallback itemListener;

    public ShopCartNormalGoodsViewBinder(CartRefreshCallback<CartWork> longPressListener, ItemCallback<CartWork> chooseListener,
                                  CartQuantityDecreaseCallback itemListener, CartQuantityCallback quantityListener) {

        super(longPressListener, chooseListener);
        this.itemListener = itemListener;
        this.quantityListener = quantityListener;
    }

    @Override
    public final ViewHolder createSubHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View itemView = inflater.inflate(R.layout.item_shop_cart_quantity, parent, false);
        // Passing this binder lets the holder's listeners reach the callbacks.
        return new ViewHolder(itemView, this);
    }

    @Override
    public final void bindSubHolder(@NonNull ViewHolder subHolder, CartWork item) {
        // Stored first so later clicks see the item of this bind, not the one a recycled row
        // showed before.
        subHolder.goods = item;
        subHolder.tvQuantityNum.setText(String.valueOf(item.quantity));
        // The tip shows when stock is low, a per-order limit applies, or both.
        final boolean isLimit = item.isStockLow() || item.isSingleLimit();
        if (isLimit) {
            subHolder.tvLimitTips.setVisibility(View.VISIBLE);
            // true shows the purchase limit tip, false the low stock tip
            boolean stockLimit = false;
            if (item.isStockLow() && !item.isSingleLimit()) {
                stockLimit = false;
            } else if (item.isSingleLimit() && !item.isStockLow()) {
                stockLimit = true;
            } else {
                // With both applying, the purchase-limit tip is chosen when limitCount is below
                // stock: stock 10 and limit 3 shows the limit of 3, while stock 2 and limit 3
                // shows the stock tip.
                assert item.limitCount != null;
                stockLimit = item.stock.intValue() >= item.limitCount.intValue() &&
                        item.limitCount.intValue() < item.stock.intValue();
            }
            // The chosen number fills the format argument: limitCount for the limit string, stock
            // for the stock string.
            String text = stockLimit ? subHolder.contentView.getContext()
                    .getString(R.string.text_cart_tips_limit_purchase, item.limitCount) :
                    subHolder.contentView.getContext().getString(R.string.text_cart_tips_under_stock, item.stock);
            subHolder.tvLimitTips.setText(text);
        } else {
            // GONE rather than INVISIBLE, so a recycled row without a tip gives up its space.
            subHolder.tvLimitTips.setVisibility(View.GONE);
        }
        // Add is enabled only below getMaxQuantity: quantity 4 with a maximum of 5 enables it,
        // while 5 disables it.
        subHolder.tvQuantityAdd.setEnabled(item.quantity.intValue() < item.getMaxQuantity().intValue());
        // Reduce is disabled once the quantity is at or below CartWork's default quantity.
        subHolder.tvQuantityReduce.setEnabled(item.quantity.intValue() > CartWork.getDefaultQuantity().intValue());
        // A quantity above the maximum, such as 6 with a maximum of 5, is drawn red; an equal or
        // lower quantity is drawn black.
        subHolder.tvQuantityNum.setTextColor(ContextCompat.getColor(subHolder.contentView.getContext(),
                item.quantity.intValue() > item.getMaxQuantity().intValue() ? R.color.main_red : R.color.main_black));
    }

    public static class ViewHolder extends FrameSubHolder {
        @BindView(R.id.tv_quantity_num)
        TextView tvQuantityNum;
        @BindView(R.id.tv_quantity_add)
        TextView tvQuantityAdd;
        @BindView(R.id.tv_limit_tips)
        TextView tvLimitTips;
        @BindView(R.id.tv_quantity_reduce)
        TextView tvQuantityReduce;

        /**
         * Set by bindSubHolder and null until the first bind, so the listeners below depend on a
         * bind having happened before any click.
         */
        CartWork goods;

        public ViewHolder(@NonNull View contentView, final ShopCartNormalGoodsViewBinder binder) {
            super(contentView);
            // Binding must come before the listener setup, because it fills the fields the
            // listeners attach to.
            ButterKnife.bind(this, contentView);
            tvQuantityNum.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    // frameHolder is assigned by the FrameHolder constructor after this
                    // constructor returns, so it is set by the time a click arrives.
                    binder.itemListener.onQuantityDecrease(frameHolder.getAdapterPosition(), goods);
                }
            });
            tvQuantityAdd.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    // Asks for one more than the current count; the button itself is disabled at
                    // the maximum.
                    int target = goods.quantity.intValue() + 1;
                    frameHolder.getAdapterPosition();
                    binder.quantityListener.onQuantityIncrease(target, goods);
                }
            });
            tvQuantityReduce.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    // One below the current count: quantity 7 with a maximum of 5 gives 6, which
                    // the check lowers to 5.
                    int target = goods.quantity.intValue() - 1;
                    // never go above the maximum allowed quantity
                    if (target > goods.getMaxQuantity().intValue()) {
                        target = goods.getMaxQuantity().intValue();
                    }
                    frameHolder.getAdapterPosition();
                    binder.quantityListener.onQuantityIncrease(target, goods);
                }
            });
        }
    }
}

/*
 * Builds each sellable cart row from a shared frame (image, title, price, type label, select
 * toggle and divider) plus a sub-view supplied by a subclass. onCreateViewHolder inflates the
 * frame, asks createSubHolder for the inner holder, and wraps both in a FrameHolder that puts the
 * inner view into container. onBindViewHolder fills the frame from a CartWork, then hands the same
 * item to bindSubHolder. Long-press and select taps go to the two constructor callbacks, which all
 * rows share.
 */
package com.bravevia.eth.shopcart.adapter.viewbinder.shopcart.frame;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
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
import com.bravevia.eth.cart.model.CartWork;
import com.bravevia.eth.enums.AuctionType;
import com.bravevia.eth.enums.GoodsType;
import com.bravevia.eth.shopcart.callback.CartRefreshCallback;
import com.bravevia.eth.shopcart.callback.ItemCallback;
import com.bravevia.eth.ui.main.RatioImageView;
import com.bravevia.eth.widget.BaseViewHolder;

import me.drakeet.multitype.ItemViewBinder;

/**
 * 购物车在售商品复用Binder
 */
public abstract class ShopCartGoodsFrameBinder<SubViewHolder extends FrameSubHolder> extends ItemViewBinder {

    CartRefreshCallback<CartWork> longPressListener;
    ItemCallback<CartWork> chooseListener;

    /**
     * Called once per created row, before the FrameHolder exists; the returned contentView must
     * have no parent yet, since FrameHolder adds it to container.
     */
    protected abstract SubViewHolder createSubHolder(@NonNull LayoutInflater inflater,
                                                     @NonNull ViewGroup parent);

    protected abstract void bindSubHolder(@NonNull SubViewHolder subHolder, CartWork item);

    public ShopCartGoodsFrameBinder(CartRefreshCallback<CartWork> longPressListener, ItemCallback<CartWork> chooseListener) {
        this.longPressListener = longPressListener;
        this.chooseListener = chooseListener;
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View itemView = inflater.inflate(R.layout.item_shop_cart_goods, parent, false);
        SubViewHolder subHolder = createSubHolder(inflater, parent);
        return new FrameHolder(itemView, subHolder, this);
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item) {
        FrameHolder frameHolder = (FrameHolder) holder;
        CartWork goods = (CartWork) item;
        // Stored so the select listener reports the item this recycled row currently shows.
        frameHolder.goods = goods;
        frameHolder.tvGoodsTitle.setText(goods.title);
        frameHolder.tvPrice.setText(frameHolder.getString(R.string.text_prefix_rmb, goods.price));
        // saleType is checked before type: an auction or DAHUO sale takes the label even when type
        // is CUSTOM, and anything else gets the last label.
        frameHolder.tvGoodsType.setText(GoodsType.AUCTION.code.equals(goods.saleType) ?
                "[拍品]" : GoodsType.DAHUO.code.equals(goods.saleType) ?
                "[搭伙]" : AuctionType.CUSTOM.code.equals(goods.type) ? "[定制]" : "[现货]");
        frameHolder.ivChoose.setSelected(goods.selected);
        // Goods that cannot be bought cannot be toggled, on both the icon and its tap area.
        frameHolder.ivChoose.setEnabled(goods.isPurchasable());
        frameHolder.flChoose.setEnabled(goods.isPurchasable());
        Glide.with(frameHolder.itemView.getContext()).load(goods.cover).apply(new RequestOptions().placeholder(R.drawable.ic_default)).into(frameHolder.ivCover);
        frameHolder.viewDivider.setVisibility(goods.showDivider ? View.VISIBLE : View.GONE);
        // Runs last so the subclass sees the frame already filled; the cast holds because
        // subHolder came from this binder's createSubHolder.
        bindSubHolder((SubViewHolder) frameHolder.subHolder, goods);
    }

    public static class FrameHolder extends BaseViewHolder {
        @BindView(R.id.iv_choose)
        ImageView ivChoose;
        @BindView(R.id.fl_choose)
        FrameLayout flChoose;
        @BindView(R.id.iv_cover)
        RatioImageView ivCover;
        @BindView(R.id.tv_goods_title)
        TextView tvGoodsTitle;
        @BindView(R.id.tv_goods_type)
        TextView tvGoodsType;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.container)
        FrameLayout container;
        @BindView(R.id.view_divider)
        View viewDivider;

        /**
         * Kept so onBindViewHolder can pass it back to bindSubHolder.
         */
        private FrameSubHolder subHolder;

        CartWork goods;

        FrameHolder(View itemView, @NonNull final FrameSubHolder subHolder, @NonNull final ShopCartGoodsFrameBinder binder) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            container.addView(subHolder.contentView);
            this.subHolder = subHolder;
            // This back-link lets the sub-view's listeners query this row's adapter position.
            subHolder.frameHolder = this;
            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    getAdapterPosition();
                    binder.longPressListener.onRefresh2();
                    // Returning false leaves the long press unconsumed, so the view's default
                    // long-click handling still runs.
                    return false;
                }
            });
            itemView.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                }
            });
            flChoose.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    getAdapterPosition();
                    binder.chooseListener.onResult(goods);
                }
            });
            ivCover.setRatio(50, 50);
        }
    }
}

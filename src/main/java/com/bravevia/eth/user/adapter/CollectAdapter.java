/*
 * Shows a list of collected goods, putting each GoodsShopItem's name, formatted price, username
 * and cover image into a row inflated from item_work_collect. This adapter handles no taps itself:
 * a tap on the row or its delete button is passed, with that item, to the ItemActionListener given
 * at construction. onCreateDefaultViewHolder and onBindViewHolder override hooks of
 * BaseRecyclerAdapter, which hands each item in as a plain Object. ViewHolder binds its views
 * through ButterKnife when each row is created.
 */
package com.bravevia.eth.user.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.orhanobut.logger.Logger;
import com.bravevia.eth.R;
import com.bravevia.eth.base.adapter.BaseRecyclerAdapter;
import com.bravevia.eth.common.format.MoneyUtils;
import com.bravevia.eth.collect.GoodsShopItem;
import com.bravevia.eth.ui.main.RatioImageView;

/**
 * Lists collected goods; each item can be opened or removed.
 */
public final class CollectAdapter extends BaseRecyclerAdapter {
    public CollectAdapter(Context context, CollectAdapter.ItemActionListener listener) {
        super(context, 0);
        // Kept for inflating rows and for Glide; the bind step skips the image load when it is
        // null.
        this.context = context;
        this.listener = listener;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent for layout params but not attached (false), since
        // RecyclerView attaches rows itself.
        return new CollectAdapter.ViewHolder(LayoutInflater.from(this.context).inflate(R.layout.item_work_collect, parent, false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, final Object object, int position) {
        // The cast sits outside the try, so an item of another type throws instead of being
        // logged.
        final GoodsShopItem goods = (GoodsShopItem) object;
        try {
            final CollectAdapter.ViewHolder viewHolder = (CollectAdapter.ViewHolder) holder;
            viewHolder.tvItemTitle.setText(goods.goodsName);
            viewHolder.tvItemPrice.setText(MoneyUtils.formatAmount(goods.shopPrice));
            viewHolder.tvItemUsername.setText(goods.username);
            // Listeners are replaced on every bind because holders are recycled. Each new listener
            // captures this row's goods, so a tap reports the item now shown, not one bound
            // earlier. Debouncing drops rapid repeated taps.
            viewHolder.tvItemDelete.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    listener.onDelete(goods);
                }
            });
            viewHolder.itemView.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    listener.onItemClick(goods);
                }
            });
            // With no context no image request is made, and the cover view is left as it was.
            if (this.context != null)
                Glide.with(this.context)
                        .load(goods.goodsCover)
                        .apply(new RequestOptions().placeholder(R.drawable.ic_default))
                        .into(viewHolder.ivItemCover);
        } catch (Exception e) {
            // Any exception while filling the row is logged, leaving the row partly filled instead
            // of propagating.
            Logger.e(e, "");
        }
    }

    /**
     * Set once in the constructor and read only inside the click handlers.
     */
    CollectAdapter.ItemActionListener listener;

    public interface ItemActionListener {
        void onDelete(GoodsShopItem goodsShopItem);

        void onItemClick(GoodsShopItem offerDetailItem);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_item_cover)
        RatioImageView ivItemCover;
        @BindView(R.id.iv_item_coverage)
        ImageView ivItemCoverage;
        @BindView(R.id.ll_item_coverage)
        LinearLayout llItemCoverage;
        @BindView(R.id.tv_item_title)
        TextView tvItemTitle;
        @BindView(R.id.tv_item_username)
        TextView tvItemUsername;
        @BindView(R.id.tv_item_price)
        TextView tvItemPrice;
        @BindView(R.id.ll_favourite_item_price)
        LinearLayout llFavouriteItemPrice;
        @BindView(R.id.tv_item_delete)
        TextView tvItemDelete;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // Runs after ButterKnife.bind, because ivItemCover is null until the bind has filled
            // it.
            this.ivItemCover.setRatio(50, 50);
        }
    }
}

/*
 * Binds ShareItem goods into home-screen rows and opens the product screen when a row is tapped.
 * Unlike GoodsAdapter, it has no external listener: each bind replaces the row's click handler
 * with one that starts ProductActivity for that item's iid and userId. A row shows the shortened
 * title, the formatted price, the praise and comment counts and a cover loaded with Glide.
 */
package com.bravevia.eth.ui.tweet.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bumptech.glide.Glide;
import com.orhanobut.logger.Logger;
import com.bravevia.eth.R;
import com.bravevia.eth.base.adapter.BaseRecyclerAdapter;
import com.bravevia.eth.common.format.MoneyUtils;
import com.bravevia.eth.common.format.NullSafeStrings;
import com.bravevia.eth.collect.ShareItem;
import com.bravevia.eth.goodinfo.activity.ProductActivity;
import com.bravevia.eth.ui.main.RatioImageView;

public final class HomeGoodsAdapter extends BaseRecyclerAdapter {

    public HomeGoodsAdapter(Context context) {
        // Always built with 0 as the base source argument; only the context varies.
        super(context, 0);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to parent itself; parent only
        // supplies layout params.
        return new GoodsViewHolder(inflater.inflate(R.layout.item_home_goods, parent, false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, Object data, int position) {
        // The cast runs before the try, so non-ShareItem data throws out of the method; failures
        // inside the try are logged, and the row keeps whatever its views showed before.
        final ShareItem item = (ShareItem) data;
        try {
            GoodsViewHolder viewHolder = (GoodsViewHolder) holder;

            String title;
            String username;

            // Same rule as GoodsAdapter: titles over 13 characters become 13 plus "...". A null
            // title stays null.
            if (item.title != null && item.title.length() > 13) {
                title = item.title.substring(0, 13) + "...";
            } else {
                title = item.title;
            }

            viewHolder.goods = item;

            if (item.username != null && item.username.length() > 8) {
                username = item.username.substring(0, 8) + "...";
            } else {
                username = item.username;
            }

            viewHolder.tvTitle.setText(title);
            viewHolder.tvPrice.setText(MoneyUtils.formatAmount(item.price));
            viewHolder.tvPraiseCount.setText(NullSafeStrings.toStringOrEmpty(item.praise));
            viewHolder.tvCommentCount.setText(NullSafeStrings.toStringOrEmpty(item.comment));

            // With no context the cover load is skipped, so a recycled row keeps its old image.
            if (context != null) {
                Glide.with(context).load(item.pic).into(viewHolder.ivCover);
            }

            // A new listener is set on every bind, replacing the previous item's one, so a tap
            // always opens the product the row currently shows; the debouncing base stops a quick
            // double tap from opening it twice.
            viewHolder.itemView.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    // item is the final local captured for this bind, so each listener keeps the
                    // ids of the row it was bound with.
                    ProductActivity.start(context, item.iid, item.userId);
                }
            });
        } catch (Exception e) {
            Logger.e(e, "");
        }
    }

    /**
     * Holds no click handling; the row's handler is attached per bind in onBindViewHolder.
     */
    class GoodsViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_cover)
        RatioImageView ivCover;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.image_view_price_float)
        ImageView imageViewPriceFloat;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.tv_comment_count)
        TextView tvCommentCount;
        @BindView(R.id.tv_praise_count)
        TextView tvPraiseCount;
        @BindView(R.id.layout_price)
        LinearLayout layoutPrice;

        ShareItem goods;

        GoodsViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}

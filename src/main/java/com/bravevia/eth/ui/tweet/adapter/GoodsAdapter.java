/*
 * Shows ShareItem goods as cards in a recycler list and passes taps on a card to a TweetListener.
 * The constructor stores the adapter itself as the base class's itemBinder.
 * onCreateDefaultViewHolder inflates the card layout. onBindViewHolder shortens the title and
 * username, formats the price and counts, loads the cover with Glide and stores the item on the
 * holder. The holder's click handler later hands that stored item to clickListener.
 */
package com.bravevia.eth.ui.tweet.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.common.base.Strings;
import com.orhanobut.logger.Logger;
import com.bravevia.eth.R;
import com.bravevia.eth.base.adapter.BaseRecyclerAdapter;
import com.bravevia.eth.common.format.MoneyUtils;
import com.bravevia.eth.common.format.NullSafeStrings;
import com.bravevia.eth.collect.ShareItem;
import com.bravevia.eth.ui.main.RatioImageView;
import com.bravevia.eth.ui.tweet.listener.TweetListener;

public final class GoodsAdapter extends BaseRecyclerAdapter implements BaseRecyclerAdapter.ItemBinder {
    /**
     * Receives the ShareItem of a tapped card; while it is null, taps are ignored.
     */
    public TweetListener clickListener;

    public GoodsAdapter(Context context, int source) {
        super(context, source);
        itemBinder = this;
    }

    @Override
    public final RecyclerView.ViewHolder createEmptyViewHolder() {
        // The empty-state row wraps the base class's headerView rather than an inflated goods
        // layout.
        return new BaseViewHolder(headerView);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        // The parent supplies layout params, but attachToRoot is false because RecyclerView
        // attaches the row itself.
        return new GoodsViewHolder(inflater.inflate(R.layout.item_goods, parent, false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, Object data, int position) {
        // This cast sits outside the try, so data of another type throws out of the method; any
        // exception further down stops binding midway and is only logged, leaving views not yet
        // set showing the previous item's values.
        final ShareItem item = (ShareItem) data;
        try {
            GoodsViewHolder viewHolder = (GoodsViewHolder) holder;

            String title;
            String username;

            // Titles longer than 13 characters keep 13 plus "...", so a 20-character title shows
            // as 16 characters. A null title shows as empty text.
            if (item.title != null && item.title.length() > 13) {
                title = item.title.substring(0, 13) + "...";
            } else {
                title = item.title;
            }

            // The click handler reads this field, so a recycled holder always reports the item it
            // was most recently bound to.
            viewHolder.goods = item;

            // Null or empty usernames show as empty text; names over 8 characters keep 8 plus
            // "...", so a 10-character name shows as 11 characters.
            if (Strings.isNullOrEmpty(item.username)) {
                username = "";
            } else {
                if (item.username.length() > 8) {
                    username = item.username.substring(0, 8) + "...";
                } else {
                    username = item.username;
                }
            }

            viewHolder.tvTitle.setText(title);
            viewHolder.tvCity.setText(item.city);
            viewHolder.tvPrice.setText(MoneyUtils.formatAmount(item.price));
            viewHolder.tvUsername.setText(username);
            viewHolder.tvPraiseCount.setText(NullSafeStrings.toStringOrEmpty(item.praise));
            viewHolder.tvCommentCount.setText(NullSafeStrings.toStringOrEmpty(item.comment));

            // Without a context the image load is skipped, and a recycled row keeps its previous
            // cover.
            if (context != null) {
                Glide.with(context).load(item.pic).into(viewHolder.ivCover);
            }
        } catch (Exception e) {
            Logger.e(e, "");
        }
    }

    /**
     * Inner (non-static) so that onClick can read the enclosing adapter's clickListener.
     */
    class GoodsViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.iv_cover)
        RatioImageView ivCover;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_username)
        TextView tvUsername;
        @BindView(R.id.tv_city)
        TextView tvCity;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.tv_praise_count)
        TextView tvPraiseCount;
        @BindView(R.id.tv_comment_count)
        TextView tvCommentCount;
        @BindView(R.id.ll_card)
        LinearLayout llCard;

        /**
         * Item from the latest bind; null until the holder is first bound.
         */
        ShareItem goods;

        GoodsViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The card, the cover and the whole row share one handler, so a tap on any of them
            // reports the same item.
            llCard.setOnClickListener(this);
            ivCover.setOnClickListener(this);
            itemView.setOnClickListener(this);
            // Set once when the holder is created, since binding never changes the ratio.
            ivCover.setRatio(50, 50);
        }

        @Override
        public void onClick(View v) {
            // The field is read at tap time, so a listener assigned after holders exist still
            // receives taps.
            if (clickListener != null) {
                clickListener.onEvent(goods);
            }
        }
    }
}

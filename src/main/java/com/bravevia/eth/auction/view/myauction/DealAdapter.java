/*
 * Shows a list of AuctionResult items in item_auction_deal rows with avatar, name, closing price,
 * minimum price, bid time and auction title. It binds the same way as the bid list, differing in
 * the item type, the layout and the use of transactionPrice with auction_end_price.
 */
package com.bravevia.eth.auction.view.myauction;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.orhanobut.logger.Logger;
import com.bravevia.eth.R;
import com.bravevia.eth.base.adapter.BaseRecyclerAdapter;
import com.bravevia.eth.common.date.TimeUtils;
import com.bravevia.eth.common.format.MoneyUtils;
import com.bravevia.eth.auction.bean.AuctionResult;
import com.bravevia.eth.widget.BaseViewHolder;

import java.util.Date;

/**
 * 成交列表适配器
 */
public final class DealAdapter extends BaseRecyclerAdapter {

    public DealAdapter(Context context) {
        super(context, 0);
    }

    /**
     * Every row is treated as a DealHolder. Exceptions inside the try, such as a failed holder
     * cast, are passed to Logger.e with an empty message.
     */
    @SuppressWarnings("unchecked")
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, Object item, int position) {
        // This cast is outside the try, so a non-AuctionResult item throws to the caller.
        final AuctionResult data = (AuctionResult) item;

        try {
            final DealHolder viewHolder = (DealHolder) holder;
            if (context != null) {
                Glide.with(context)
                        .load(data.avatar)
                        .apply(new com.bumptech.glide.request.RequestOptions().placeholder(R.drawable.ic_default))
                        .into(viewHolder.avatarView);
            }
            viewHolder.usernameView.setText(data.username);
            // transactionPrice is formatted by MoneyUtils.formatAmount and placed in
            // auction_end_price, while price goes into the minimum-price string.
            viewHolder.bidPriceView.setText(context.getString(R.string.auction_end_price, MoneyUtils.formatAmount(data.transactionPrice)));
            viewHolder.priceView.setText(context.getString(R.string.text_feed_auction_min_price, MoneyUtils.formatAmount(data.price)));
            // new Date(long) reads bidTime as milliseconds since the epoch.
            viewHolder.bidTimeView.setText(TimeUtils.formatMonthDayTime(new Date(data.bidTime)));
            viewHolder.auctionNameView.setText(data.title);

        } catch (Exception e) {
            Logger.e(e, "");
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so every row inflates item_auction_deal.
        return new DealHolder(inflater.inflate(R.layout.item_auction_deal, parent, false));
    }

    public final class DealHolder extends BaseViewHolder {
        private RelativeLayout infoLayout = findView(R.id.layout_info);
        private ImageView avatarView = findView(R.id.image_view_avatar);
        private TextView auctionNameView = findView(R.id.tv_auction_name);
        private TextView usernameView = findView(R.id.tv_username);
        private TextView bidPriceView = findView(R.id.tv_bid_price);
        private TextView priceView = findView(R.id.tv_price);
        private TextView bidTimeView = findView(R.id.tv_bid_time);

        public DealHolder(View itemView) {
            super(itemView);
        }
    }

}

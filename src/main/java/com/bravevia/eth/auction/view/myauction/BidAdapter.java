/*
 * Shows a list of AuctionBid items, each in an item_auction_bid row with avatar, bidder name, bid
 * amount, minimum price, bid time and auction title. onCreateDefaultViewHolder always builds a
 * BidHolder, and onBindViewHolder fills it from the item.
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
import com.bravevia.eth.auction.bean.AuctionBid;
import com.bravevia.eth.widget.BaseViewHolder;

import java.util.Date;

/**
 * 提交价格列表适配器
 */
public final class BidAdapter extends BaseRecyclerAdapter {

  public BidAdapter(Context context) {
    super(context, 0);
  }

  /**
   * Every row is treated as a BidHolder. Any exception, including a failed cast, is caught and
   * passed to Logger.e with an empty message.
   */
  @SuppressWarnings("unchecked")
  @Override
  public final void onBindViewHolder(RecyclerView.ViewHolder holder, Object item, int position) {
    // This cast is outside the try, so a non-AuctionBid item throws instead of being logged.
    final AuctionBid data = (AuctionBid) item;

    try {
      final BidHolder viewHolder = (BidHolder) holder;
      if (context != null) {
        Glide.with(context)
          .load(data.avatar)
          .apply(new com.bumptech.glide.request.RequestOptions().placeholder(R.drawable.ic_default))
          .into(viewHolder.avatarView);
      }
      viewHolder.usernameView.setText(data.username);
      // Both amounts pass through MoneyUtils.formatAmount before going into their format strings;
      // the bid uses the same string as offers in the auction chat.
      viewHolder.bidPriceView.setText(context.getString(R.string.auction_chat_offer_content, MoneyUtils.formatAmount(data.bidPrice)));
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
    // Uses the inflater supplied by BaseRecyclerAdapter and ignores viewType, so every row is a
    // BidHolder.
    return new BidHolder(inflater.inflate(R.layout.item_auction_bid, parent, false));
  }

  /**
   * Field initializers run after super(itemView), so each lookup finds its view in the inflated
   * row.
   */
  public final class BidHolder extends BaseViewHolder {
    private RelativeLayout infoLayout = findView(R.id.layout_info);
    private ImageView avatarView = findView(R.id.image_view_avatar);
    private TextView auctionNameView = findView(R.id.tv_auction_name);
    private TextView usernameView = findView(R.id.tv_username);
    private TextView bidPriceView = findView(R.id.tv_bid_price);
    private TextView priceView = findView(R.id.tv_price);
    private TextView bidTimeView = findView(R.id.tv_bid_time);

    public BidHolder(View itemView) {
      super(itemView);
    }
  }

}

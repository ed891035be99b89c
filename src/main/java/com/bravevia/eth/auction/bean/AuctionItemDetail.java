/*
 * Holds one auction item's full detail as Gson maps it from JSON: status, creator, goods, prices,
 * latest bid and timing.
 */
package com.bravevia.eth.auction.bean;

import com.google.gson.annotations.SerializedName;

public class AuctionItemDetail {

    @SerializedName("auction_status")
    public int auctionStatus;
    @SerializedName("balance_id")
    public String balanceId;
    @SerializedName("order_id")
    public String orderId;
    /**
     * The keys cavatar, cname and cuser_id map onto the creator fields, so the annotation strings,
     * not the field names, must match the payload.
     */
    @SerializedName("cavatar")
    public String creatorAvatar;
    @SerializedName("cname")
    public String creatorName;
    @SerializedName("cuser_id")
    public String creatorUserId;
    @SerializedName("auction_session_type")
    public int sessionType;
    @SerializedName("goods_id")
    public String goodsId;
    @SerializedName("title")
    public String title;
    /**
     * price, step_price and celling_price are boxed Longs, so they are null when absent and
     * unboxing them in arithmetic throws NullPointerException, unlike the primitive fields, which
     * default to zero.
     */
    @SerializedName("price")
    public Long price;
    @SerializedName("step_price")
    public Long stepPrice;
    @SerializedName("celling_price")
    public Long ceilingPrice;
    @SerializedName("count")
    public int count;
    @SerializedName("cover")
    public String cover;
    @SerializedName("offer_count")
    public int offerCount;
    @SerializedName("bid_price")
    public long bidPrice;
    @SerializedName("bidder_id")
    public String bidderId;
    @SerializedName("bid_time")
    public long bidTime;
    @SerializedName("start_time")
    public long startTime;
    @SerializedName("end_time")
    public long endTime;
    @SerializedName("auction_item_id")
    public String auctionItemId;

}

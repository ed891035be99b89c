/*
 * Maps one bid record from JSON through Gson, binding each public field to the key named in its
 * annotation.
 */
package com.bravevia.eth.auction.bean;

import com.google.gson.annotations.SerializedName;

public final class AuctionBid {

    @SerializedName("auction_item_id")
    public String auctionItemId;
    @SerializedName("create_user_id")
    public String createUserId;
    @SerializedName("avatar")
    public String avatar;
    /**
     * bid_price and price come from separate keys, and nothing here derives one from the other.
     */
    @SerializedName("bid_price")
    public long bidPrice;
    @SerializedName("bid_time")
    public long bidTime;
    @SerializedName("username")
    public String username;
    @SerializedName("auction_session_type")
    public int sessionType;
    @SerializedName("price")
    public long price;
    @SerializedName("title")
    public String title;

}

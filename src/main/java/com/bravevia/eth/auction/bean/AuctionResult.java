/*
 * Maps one auction result record from JSON through Gson; its keys match the bid record's, except
 * that transaction_price replaces bid_price.
 */
package com.bravevia.eth.auction.bean;

import com.google.gson.annotations.SerializedName;

public final class AuctionResult {

    @SerializedName("auction_item_id")
    public String auctionItemId;
    @SerializedName("create_user_id")
    public String createUserId;
    @SerializedName("avatar")
    public String avatar;
    /**
     * transaction_price and price are read from separate keys, and absent keys leave both at zero.
     */
    @SerializedName("transaction_price")
    public long transactionPrice;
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

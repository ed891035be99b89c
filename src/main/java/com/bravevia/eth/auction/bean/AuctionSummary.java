/*
 * Summarises one auction with its title, cover, current price and offer count, read by Gson and
 * Serializable for Java serialization.
 */
package com.bravevia.eth.auction.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AuctionSummary implements Serializable {

    @SerializedName("title")
    public String title;
    @SerializedName("user_id")
    public String userId;
    @SerializedName("auction_id")
    public String auctionId;
    @SerializedName("session_type")
    public int sessionType;
    @SerializedName("cover")
    public String cover;
    /**
     * Absent price or count keys leave these primitives at zero.
     */
    @SerializedName("current_price")
    public long currentPrice;
    @SerializedName("offer_count")
    public int offerCount;

}

/*
 * Models one auction home page read by Gson: a page number, a flag and a list of sections, each
 * section carrying three lists of differently typed items.
 */
package com.bravevia.eth.auction.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class AuctionHomePage {

    @SerializedName("page")
    public int page;
    @SerializedName("flag")
    public int flag;
    @SerializedName("items")
    public List<AuctionHomeSection> items;

    /**
     * A section's lists stay null when their keys are absent, so callers must check each one
     * before iterating.
     */
    public static final class AuctionHomeSection {
        @SerializedName("title")
        public String title;
        @SerializedName("url")
        public String url;
        @SerializedName("session_recommend")
        public List<AuctionSessionItem> sessionRecommend;
        @SerializedName("auction_recommend")
        public List<AuctionLiveItem> auctionRecommend;
        @SerializedName("auction_ending")
        public List<AuctionSummary> auctionEnding;
    }
}

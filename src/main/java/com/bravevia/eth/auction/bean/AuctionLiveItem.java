/*
 * Describes one live auction item, filled by Gson from the annotated keys.
 */
package com.bravevia.eth.auction.bean;

import com.google.gson.annotations.SerializedName;

public class AuctionLiveItem {

    @SerializedName("title")
    public String title;
    @SerializedName("user_id")
    public String userId;
    @SerializedName("item_id")
    public String itemId;
    @SerializedName("cover")
    public String cover;
    @SerializedName("state")
    public int state;
    /**
     * sessionType, offerCount and liveState use camelCase keys, unlike the snake_case keys around
     * them, so the payload must send them in exactly that form.
     */
    @SerializedName("sessionType")
    public int sessionType;
    @SerializedName("start_time")
    public long startTime;
    @SerializedName("end_time")
    public long endTime;
    @SerializedName("offerCount")
    public int offerCount;
    @SerializedName("liveState")
    public int liveState;

}

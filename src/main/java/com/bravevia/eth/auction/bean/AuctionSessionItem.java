/*
 * Describes one auction session entry, filled by Gson from snake_case keys.
 */
package com.bravevia.eth.auction.bean;

import com.google.gson.annotations.SerializedName;

public class AuctionSessionItem {

    @SerializedName("item_id")
    public String itemId;
    @SerializedName("user_id")
    public String userId;
    @SerializedName("auction_session_type")
    public int sessionType;
    @SerializedName("cover")
    public String cover;
    @SerializedName("title")
    public String title;
    @SerializedName("state")
    public int state;
    @SerializedName("start_time")
    public long startTime;
    @SerializedName("end_time")
    public long endTime;
    /**
     * live_state and offer_count are snake_case here, while the live item class reads liveState
     * and offerCount, so a payload in one naming leaves the other class's matching fields at zero.
     */
    @SerializedName("live_state")
    public int liveState;
    @SerializedName("offer_count")
    public int offerCount;

}

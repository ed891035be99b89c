/*
 * Holds one offer or chat entry in an auction, read by Gson from the annotated keys, with toString
 * returning whatever JsonUtils.toJson produces for it.
 */
package com.bravevia.eth.auction.bean;

import com.google.gson.annotations.SerializedName;
import com.bravevia.eth.common.format.JsonUtils;

public class AuctionOffer {

    @SerializedName("chat_item_status")
    public int chatItemStatus;
    @SerializedName("time")
    public long time;
    @SerializedName("offer_state")
    public boolean offerState;//最新一次是否出价
    @SerializedName("auction_item_id")
    public String auctionItemId;
    @SerializedName("username")
    public String username;
    @SerializedName("version")
    public String version;
    @SerializedName("chat_item_type")
    public int chatItemType;
    @SerializedName("avatar")
    public String avatar;
    @SerializedName("offer_invalid")
    public boolean offerInvalid;//是否已无效
    @SerializedName("log_content")
    public String logContent;//最新操作记录
    @SerializedName("offer_price")
    public long offerPrice;
    @SerializedName("user_id")
    public String userId;
    @SerializedName("system_content")
    public String systemContent;//系统自定义信息

    /**
     * This public no-arg constructor sets nothing, so every field starts at its Java default until
     * Gson or a caller fills it; Gson uses it when it creates an instance.
     */
    public AuctionOffer() {

    }

    /**
     * Delegates wholly to JsonUtils.toJson with this instance instead of using Object's identity
     * string.
     */
    @Override
    public String toString() {
        return JsonUtils.toJson(this);
    }

}

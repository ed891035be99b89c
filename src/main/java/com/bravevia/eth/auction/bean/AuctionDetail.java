/*
 * Carries an auction's detail as Gson reads it from the annotated JSON keys, and is Serializable
 * so instances can go through Java serialization.
 */
package com.bravevia.eth.auction.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class AuctionDetail implements Serializable {

    @SerializedName("id")
    public String id;
    @SerializedName("goods_id")
    public String goodsId;
    @SerializedName("price")
    public long price;
    @SerializedName("step_price")
    public long stepPrice;
    /**
     * current_price and price are separate keys, and any key absent from the payload leaves its
     * long at zero.
     */
    @SerializedName("current_price")
    public long currentPrice;
    @SerializedName("start_time")
    public long startTime;
    @SerializedName("current_username")
    public String currentUsername;
    @SerializedName("current_username_avatar")
    public String currentUsernameAvatar;
    @SerializedName("state")
    public int state;

}

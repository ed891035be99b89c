/*
 * Carries one auction entry as Gson maps it from JSON, with each field bound to its annotated key
 * and the goods on offer nested as a Goods object.
 */
package com.bravevia.eth.goods;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class AuctionItem implements Serializable {
    @SerializedName("auction_item_id")
    public String auctionItemId;

    @SerializedName("auction_session")
    public int auctionSession;

    @SerializedName("title")
    public String title;

    /**
     * Boxed like the four Long fields after it, so a missing key leaves null rather than 0.
     */
    @SerializedName("price")
    public Long price;

    @SerializedName("step_price")
    public Long stepPrice;

    @SerializedName("celling_price")
    public Long cellingPrice;

    @SerializedName("start_time")
    public Long startTime;

    @SerializedName("end_time")
    public Long endTime;

    @SerializedName("portion_count")
    public int portionCount;

    @SerializedName("eth_goods")
    public Goods ethGoods;
}

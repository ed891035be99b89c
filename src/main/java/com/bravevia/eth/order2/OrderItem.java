/*
 * Compact item record read by Gson: id, title, cover, sale type and two amounts, both primitive
 * long so an absent key gives 0.
 */
package com.bravevia.eth.order2;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class OrderItem implements Serializable {
    @SerializedName("item_id")
    public String itemId;

    @SerializedName("title")
    public String title;

    @SerializedName("cover")
    public String cover;

    @SerializedName("sale_type")
    public int saleType;

    @SerializedName("price")
    public long price;

    @SerializedName("real_pay")
    public long realPay;
}

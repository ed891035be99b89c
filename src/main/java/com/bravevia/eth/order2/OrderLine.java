/*
 * One line of an order as Gson reads it. Order, OrderWrapper, OrderDetail and RefundDetail all
 * nest it, so a field change here reaches each of them. It links to its item, seller, refund order
 * and oid by string ids.
 */
package com.bravevia.eth.order2;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class OrderLine implements Serializable{
    @SerializedName("id")
    public String id;

    @SerializedName("item_id")
    public String itemId;

    @SerializedName("seller_id")
    public String sellerId;

    @SerializedName("sale_type")
    public int saleType;

    @SerializedName("status")
    public int status;

    @SerializedName("index")
    public int index;

    @SerializedName("type")
    public int type;

    @SerializedName("title")
    public String title;

    @SerializedName("cover")
    public String cover;

    @SerializedName("price")
    public long price;

    @SerializedName("real_pay")
    public long realPay;

    @SerializedName("quantity")
    public int quantity;

    @SerializedName("oid")
    public String oid;

    @SerializedName("refund")
    public int refund;

    @SerializedName("refund_order_id")
    public String refundOrderId;

    /**
     * Primitive long, so an absent key reads as 0, the same as a zero remaining time.
     */
    @SerializedName("refund_remain_time")
    public long refundRemainTime;

    @SerializedName("dismiss_diver")
    public boolean dismissDiver;
}

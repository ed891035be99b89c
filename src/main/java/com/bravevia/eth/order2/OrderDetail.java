/*
 * Order record nested in RefundOrder: one order line, a Postal for the seller and a NamedRef for
 * the buyer.
 */
package com.bravevia.eth.order2;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class OrderDetail implements Serializable {
    @SerializedName("id")
    public String id;

    @SerializedName("order_item")
    public OrderLine orderItem;

    @SerializedName("seller")
    public Postal seller;

    @SerializedName("buyer")
    public NamedRef buyer;
}

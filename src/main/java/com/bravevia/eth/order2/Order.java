/*
 * Maps one order response from JSON through Gson: seller and buyer summaries, the order's money,
 * status and quantity figures, a board status and the list of order lines. The nested types are
 * static, so each one can be built without an Order instance. Seller and Buyer carry the same
 * three fields but stay separate types, so one cannot be passed where the other is expected.
 */
package com.bravevia.eth.order2;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class Order {

    public static final class Seller {
        @SerializedName("avatar")
        public String avatar;
        @SerializedName("id")
        public String id;
        @SerializedName("name")
        public String name;
    }

    public static final class Buyer {
        @SerializedName("avatar")
        public String avatar;
        @SerializedName("id")
        public String id;
        @SerializedName("name")
        public String name;
    }

    public static final class OrderInfo {
        @SerializedName("id")
        public String id;
        @SerializedName("origin")
        public int origin;
        @SerializedName("pay_type")
        public int payType;
        /**
         * The money amounts here are primitive long, so a missing key reads as 0 rather than null.
         */
        @SerializedName("price")
        public long price;
        @SerializedName("paid")
        public long paid;
        @SerializedName("real_pay")
        public long realPay;
        @SerializedName("status")
        public int status;
        @SerializedName("remain_time")
        public long remainTime;
        @SerializedName("quantity")
        public int quantity;
    }

    public static final class OrderStatusInfo {
        @SerializedName("status")
        public int status;
    }

    @SerializedName("seller")
    public Seller seller;
    @SerializedName("buyer")
    public Buyer buyer;
    @SerializedName("order")
    public OrderInfo order;
    @SerializedName("board")
    public OrderStatusInfo board;

    @SerializedName("order_items")
    public List<OrderLine> orderItems;
}

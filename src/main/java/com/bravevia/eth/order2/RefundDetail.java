/*
 * Maps a refund view from JSON: a RefundInfo with the refund's data, plus an order part that holds
 * the buyer's and seller's name and avatar and one order line. RefundBuyer and RefundSeller hold
 * the same two fields but are separate types.
 */
package com.bravevia.eth.order2;

import com.google.gson.annotations.SerializedName;

public final class RefundDetail {

    public static final class RefundOrderDetail {

        public static final class RefundBuyer {
            @SerializedName("name")
            public String name;

            @SerializedName("avatar")
            public String avatar;
        }

        public static final class RefundSeller {
            @SerializedName("name")
            public String name;

            @SerializedName("avatar")
            public String avatar;
        }


        @SerializedName("buyer")
        public RefundBuyer buyer;

        @SerializedName("seller")
        public RefundSeller seller;

        @SerializedName("order_item")
        public OrderLine orderItem;
    }

    @SerializedName("refund")
    public RefundInfo refund;

    @SerializedName("order")
    public RefundOrderDetail order;
}

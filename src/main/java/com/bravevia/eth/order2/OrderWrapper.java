/*
 * Maps a full order view from JSON through Gson: the order's amounts, status codes, time stamps
 * and text, a seller name and avatar, the buyer, a postal contact and the order lines.
 * OrderDetails is the one nested type with logic, a getter that turns a missing note into empty
 * text. Every time stamp and amount is a primitive long, so a field absent from the response reads
 * as 0.
 */
package com.bravevia.eth.order2;

import com.google.gson.annotations.SerializedName;
import com.bravevia.eth.model2.ContactInfo;

import java.util.List;

public final class OrderWrapper {

    public static final class OrderDetails {
        @SerializedName("id")
        public String id;
        @SerializedName("pay_type")
        public int payType;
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
        @SerializedName("create_time")
        public long createTime;
        @SerializedName("pay_time")
        public long payTime;
        @SerializedName("send_time")
        public long sendTime;
        @SerializedName("cancel_time")
        public long cancelTime;
        @SerializedName("confirm_time")
        public long confirmTime;
        @SerializedName("update_time")
        public long updateTime;
        @SerializedName("comment")
        public String comment;
        @SerializedName("notes")
        public String notes;
        @SerializedName("refund_status")
        public int refundStatus;

        /**
         * Returns notes, or "" when the key was absent or null, so callers can use the text
         * without a null check; comment has no such guard.
         */
        public final String getNotes() {
            return notes == null ? "" : notes;
        }
    }

    public static final class SellerSummary {
        @SerializedName("name")
        public String name;
        @SerializedName("avatar")
        public String avatar;
    }

    @SerializedName("order")
    public OrderDetails order;

    @SerializedName("seller")
    public SellerSummary seller;

    @SerializedName("buyer")
    public NamedRef buyer;

    @SerializedName("postal")
    public ContactInfo postal;

    @SerializedName("order_items")
    public List<OrderLine> orderItems;
}

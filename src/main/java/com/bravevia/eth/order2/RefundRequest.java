/*
 * Single-field holder that Gson writes or reads as refund_order_id.
 */
package com.bravevia.eth.order2;

import com.google.gson.annotations.SerializedName;

public final class RefundRequest {
    @SerializedName("refund_order_id")
    public String refundOrderId;
}

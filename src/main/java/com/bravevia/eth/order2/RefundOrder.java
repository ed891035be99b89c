/*
 * Bundles a refund with its order detail and a postal contact, read by Gson from the keys postal,
 * order and refund.
 */
package com.bravevia.eth.order2;

import com.google.gson.annotations.SerializedName;
import com.bravevia.eth.model2.ContactInfo;

import java.io.Serializable;

public final class RefundOrder implements Serializable, Cloneable {
    @SerializedName("postal")
    public ContactInfo postal;

    @SerializedName("order")
    public OrderDetail order;

    @SerializedName("refund")
    public RefundInfo refund;
}

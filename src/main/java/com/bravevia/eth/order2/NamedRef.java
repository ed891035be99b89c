/*
 * Id-and-name pair read by Gson; OrderDetail and OrderWrapper use it for the buyer.
 */
package com.bravevia.eth.order2;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class NamedRef implements Serializable {
    @SerializedName("id")
    public String id;
    @SerializedName("name")
    public String name;
}

/*
 * Id-and-name pair like NamedRef, but its id is a primitive long.
 */
package com.bravevia.eth.order2;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class Postal implements Serializable {
    @SerializedName("id")
    public long id;

    @SerializedName("name")
    public String name;
}

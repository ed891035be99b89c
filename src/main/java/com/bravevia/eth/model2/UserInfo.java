/*
 * Serializable user summary; the JSON key pic is read into the picture field.
 */
package com.bravevia.eth.model2;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class UserInfo implements Serializable {

    @SerializedName("id")
    public String id;
    @SerializedName("name")
    public String name;
    @SerializedName("pic")
    public String picture;

}

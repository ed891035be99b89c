/*
 * Maps the user JSON onto public fields through Gson's SerializedName keys, adding fields on top
 * of those inherited from Author.
 */
package com.bravevia.eth.bean;

import com.bravevia.eth.bean.content.Author;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The logged-in user as the auth server returns it, with the session token.
 */
public class UserInfo extends Author {

    @SerializedName("token")
    public String token;

    @SerializedName("signature")
    public String signature;

    @SerializedName("location")
    public Location location;

    /**
     * Both seller flags are primitive, so they read false when the key is absent.
     */
    @SerializedName("is_seller")
    public boolean isSeller;

    @SerializedName("seller_applied")
    public boolean sellerApplied;

    public static class Location implements Serializable {
        @SerializedName("city")
        public String city;
    }
}

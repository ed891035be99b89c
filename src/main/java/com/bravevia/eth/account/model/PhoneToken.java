/*
 * Holds a phone number, a token and an expiry value that Gson maps to the JSON keys phone, token
 * and expire_date; toString prints all three fields, the token included.
 */
package com.bravevia.eth.account.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class PhoneToken implements Serializable {

    @SerializedName("phone")
    private String phone;

    @SerializedName("token")
    public String token;

    @SerializedName("expire_date")
    private Long expireDate;

    @Override
    public String toString() {
        return "PhoneToken{" +
                "phone='" + phone + '\'' +
                ", token='" + token + '\'' +
                ", expireDate=" + expireDate +
                '}';
    }
}

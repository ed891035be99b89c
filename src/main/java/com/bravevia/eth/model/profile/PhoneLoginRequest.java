/*
 * Gson request body for phone login. Every field starts as an empty string, so an unset value is
 * sent as "" rather than dropped the way Gson drops null fields.
 */
package com.bravevia.eth.model.profile;

import com.google.gson.annotations.SerializedName;

public final class PhoneLoginRequest {
    @SerializedName("id")
    private String userId = "";
    @SerializedName("username")
    private String username = "";
    @SerializedName("phone")
    public String phone = "";
    @SerializedName("pwd")
    public String pwd = "";
    @SerializedName("code")
    public String code = "";
}

/*
 * Gson request body for registration. Unset string fields stay null and are left out by Gson's
 * default settings, while gender is always sent, as 0 if never set.
 */
package com.bravevia.eth.model.profile;

import com.google.gson.annotations.SerializedName;

public final class RegisterRequest {
    @SerializedName("token")
    public String token;
    @SerializedName("name")
    public String name;
    @SerializedName("pwd")
    public String pwd;
    @SerializedName("pwd_again")
    public String pwdAgain;
    @SerializedName("gender")
    public int gender;
}

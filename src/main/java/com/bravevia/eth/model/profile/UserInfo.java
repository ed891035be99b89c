/*
 * Gson model with id mapped to userId. Its strings default to empty when the keys are missing.
 */
package com.bravevia.eth.model.profile;

import com.google.gson.annotations.SerializedName;

public final class UserInfo {
    @SerializedName("id")
    private String userId = "";
    @SerializedName("username")
    public String username = "";
    @SerializedName("city")
    public String city = "";
}

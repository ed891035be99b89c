/*
 * Gson model of a user summary, with the JSON key id mapped to userId.
 */
package com.bravevia.eth.model.brief;

import com.google.gson.annotations.SerializedName;

public final class UserBrief {
    @SerializedName("id")
    public String userId;
    @SerializedName("name")
    public String name;
    @SerializedName("avatar")
    public String avatar;
}

/*
 * User identity that Gson reads from snake_case keys: id, name, avatar and specialist title name.
 */
package com.bravevia.eth.model;

import com.google.gson.annotations.SerializedName;

public final class UserInfo {
    @SerializedName("user_id")
    public String userId;
    @SerializedName("username")
    public String username;
    @SerializedName("avatar")
    public String avatar;
    @SerializedName("specialist_title_name")
    public String specialistTitleName;
}

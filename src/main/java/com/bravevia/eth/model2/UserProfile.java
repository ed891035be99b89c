/*
 * Gson-mapped profile that holds both its own id and a separate user_id, plus nickname and avatar.
 */
package com.bravevia.eth.model2;

import com.google.gson.annotations.SerializedName;

public final class UserProfile {

    @SerializedName("id")
    public String id;
    @SerializedName("user_id")
    public String userId;
    @SerializedName("nickname")
    public String nickname;
    @SerializedName("avatar")
    public String avatar;

}

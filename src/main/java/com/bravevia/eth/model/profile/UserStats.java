/*
 * Gson model of a user's counters, each defaulting to 0 when absent, and city, which defaults to
 * empty. rankPoints and payPoints have no default, so they stay null when missing and need a null
 * check before unboxing.
 */
package com.bravevia.eth.model.profile;

import com.google.gson.annotations.SerializedName;

public final class UserStats {
    @SerializedName("follows")
    public Integer follows = 0; // 关注
    @SerializedName("fans")
    public Integer fans = 0; // 粉丝
    @SerializedName("shared")
    public Integer shared = 0; // 分享
    @SerializedName("collected")
    public Integer collected = 0;
    @SerializedName("comment_invite")
    public Integer commentInvite = 0;
    @SerializedName("city")
    public String city = "";
    @SerializedName("rank_points")
    public Integer rankPoints;
    @SerializedName("pay_points")
    public Integer payPoints;
}

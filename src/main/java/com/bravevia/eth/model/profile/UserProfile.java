/*
 * Gson model of a user's basic profile. No field has a default, so any key missing from the JSON
 * leaves that field null. Code that unboxes followed or the three counts must check for null
 * first.
 */
package com.bravevia.eth.model.profile;

import com.google.gson.annotations.SerializedName;

/**
 * 用户基本信息
 */

public final class UserProfile {
    @SerializedName("id")
    public String userId;
    @SerializedName("avatar")
    public String avatar;
    @SerializedName("name")
    public String name;
    @SerializedName("city")
    public String city;
    @SerializedName("followed")
    public Boolean followed;
    @SerializedName("painting_count")
    public Integer paintingCount;
    @SerializedName("fans_count")
    public Integer fansCount;
    @SerializedName("share_think_count")
    public Integer shareThinkCount;
}

/*
 * Serializable Gson model of an author's profile. The counters and the followed flag start at 0 or
 * false, so they keep those values when the JSON leaves the key out. itemCount and the string
 * fields have no defaults and stay null when absent.
 */
package com.bravevia.eth.model.profile;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class AuthorInfo implements Serializable {
    @SerializedName("uid")
    public String uid;
    @SerializedName("username")
    public String username;
    @SerializedName("followed")
    public Boolean followed = false;
    @SerializedName("fans")
    public Integer fans = 0;
    @SerializedName("follows")
    public Integer follows = 0;
    @SerializedName("collect")
    private Integer collect = 0;
    @SerializedName("item_count")
    public Integer itemCount;

    // 个人简介
    @SerializedName("brief")
    public String brief;
    //城市
    @SerializedName("city")
    public String city;

    @SerializedName("avatar")
    public String avatar;
    /**
     * Primitive int, so it is 0 when the key is missing, never null.
     */
    @SerializedName("rank_points")
    public int rankPoints = 0;
}

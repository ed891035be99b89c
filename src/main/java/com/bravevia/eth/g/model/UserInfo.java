/*
 * Gson-mapped user profile whose fields start with defaults. Because the class has a no-arg
 * constructor, keys missing from the JSON keep an empty string, false or 0 instead of null.
 */
package com.bravevia.eth.g.model;

import com.google.gson.annotations.SerializedName;

// 用户信息
public final class UserInfo {
    /**
     * Only id has no default, so it is null when absent.
     */
    @SerializedName("id")
    public String id;
    @SerializedName("username")
    private String username = "";
    @SerializedName("nickname")
    public String nickname = "";
    @SerializedName("city")
    private String city = "";
    @SerializedName("avatar")
    public String avatar = "";
    @SerializedName("display")
    public boolean display = false;
    @SerializedName("followed")
    public boolean followed = false;
    @SerializedName("rank_points")
    public int rankPoints = 0;
    @SerializedName("fans_count")
    public int fansCount = 0;
    @SerializedName("desc")
    public String desc = "";
}

/*
 * Shop summary that Gson fills from snake_case JSON keys: the owner's id, name and avatar, the
 * title, and the post, item and fan counts as nullable Integers. Being Serializable, it can be put
 * into an Intent or Bundle extra.
 */
package com.bravevia.eth.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class ShopInfo implements Serializable {
    @SerializedName("user_id")
    public String userId;
    @SerializedName("username")
    public String username;
    @SerializedName("avatar")
    public String avatar;
    @SerializedName("title")
    public String title;
    @SerializedName("post_count")
    public Integer postCount;
    @SerializedName("item_count")
    public Integer itemCount;
    @SerializedName("fans_count")
    public Integer fansCount;
}

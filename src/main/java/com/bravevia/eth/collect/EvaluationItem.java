/*
 * Holds one evaluation entry as Gson reads it, tied to a goods item and referring to a parent
 * through a plain String value.
 */
package com.bravevia.eth.collect;

import com.google.gson.annotations.SerializedName;

public final class EvaluationItem {

    @SerializedName("id")
    public String id;
    @SerializedName("avatar")
    public String avatar;
    @SerializedName("username")
    public String username;
    @SerializedName("user_id")
    public String userId;
    @SerializedName("content")
    public String content;
    @SerializedName("goods_id")
    public String goodsId;
    @SerializedName("cover")
    public String cover;
    @SerializedName("title")
    public String title;
    @SerializedName("create_time")
    public long createTime;
    /**
     * child_evaluation_count and praise_count are taken as sent, not computed here, and absent
     * keys give zero.
     */
    @SerializedName("child_evaluation_count")
    public int childEvaluationCount;
    @SerializedName("praise_count")
    public int praiseCount;
    @SerializedName("parent")
    public String parent;

}

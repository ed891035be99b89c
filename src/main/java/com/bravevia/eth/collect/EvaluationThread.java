/*
 * Groups an evaluation with its child entries, as Gson reads them from JSON.
 */
package com.bravevia.eth.collect;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class EvaluationThread {

    @SerializedName("avatar")
    public String avatar;
    @SerializedName("username")
    public String username;
    @SerializedName("user_id")
    public String userId;
    @SerializedName("content")
    public String content;
    @SerializedName("create_time")
    public long createTime;
    @SerializedName("child")
    public List<EvaluationItem> child;
    /**
     * Read from its own key, not from child.size(), so the two can differ.
     */
    @SerializedName("child_evaluation_count")
    public int childEvaluationCount;

}

package com.bravevia.eth.model2;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Serializable notification with a nullable Long msgId and an int actionType, which is 0 when
 * notification_action_type is absent from the JSON.
 */
public final class Notification implements Serializable {

    @SerializedName("msg_id")
    public Long msgId;
    @SerializedName("title")
    public String title;
    @SerializedName("content")
    public String content;
    @SerializedName("activity")
    public String activity;
    @SerializedName("notification_action_type")
    public int actionType;
    @SerializedName("update_time")
    public String updateTime;

}

/*
 * One chat message as mapped by Gson: sender id, name and avatar, a message_type string, text
 * content, an img string, and a creation time held as a nullable Long.
 */
package com.bravevia.eth.model2;

import com.google.gson.annotations.SerializedName;

public final class ChatMessage {

    @SerializedName("id")
    public String id;
    @SerializedName("user_id")
    public String userId;
    @SerializedName("username")
    public String username;
    @SerializedName("message_type")
    public String messageType;
    @SerializedName("content")
    public String content;
    @SerializedName("img")
    public String img;
    @SerializedName("create_time")
    public Long createTime;
    @SerializedName("avatar")
    public String avatar;

}

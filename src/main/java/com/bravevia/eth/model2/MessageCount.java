/*
 * Message counters per category as mapped by Gson; each is a boxed Integer, so a count missing
 * from the JSON reads as null rather than 0.
 */
package com.bravevia.eth.model2;

import com.google.gson.annotations.SerializedName;

public final class MessageCount {

    @SerializedName("count_praise")
    public Integer praiseCount;
    @SerializedName("count_fans")
    public Integer fansCount;
    @SerializedName("count_reply")
    public Integer replyCount;
    @SerializedName("count_trade_msg")
    public Integer tradeMsgCount;
    @SerializedName("count_activity_msg")
    public Integer activityMsgCount;
    @SerializedName("count_chat")
    public Integer chatCount;

}

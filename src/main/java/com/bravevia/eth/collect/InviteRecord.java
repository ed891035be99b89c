/*
 * Records one invitation from one user to another about a goods item, as Gson maps it from JSON.
 */
package com.bravevia.eth.collect;

import com.google.gson.annotations.SerializedName;

public final class InviteRecord {

    @SerializedName("id")
    public String id;
    @SerializedName("from_user_id")
    public String fromUserId;
    @SerializedName("from_username")
    public String fromUsername;
    @SerializedName("from_user_desc")
    public String fromUserDesc;
    @SerializedName("to_username")
    public String toUsername;
    @SerializedName("to_user_desc")
    public String toUserDesc;
    @SerializedName("to_avatar")
    public String toAvatar;
    @SerializedName("goods_id")
    public String goodsId;
    @SerializedName("goods_name")
    public String goodsName;
    @SerializedName("goods_image")
    public String goodsImage;
    /**
     * createTime and inviteStatus are boxed, so they are null when their keys are absent and must
     * be checked before unboxing.
     */
    @SerializedName("create_time")
    public Long createTime;
    @SerializedName("invite_status")
    public Integer inviteStatus;

}

/*
 * Carries one refund record as Gson maps it: type, reason, amount and comment, three picture
 * lists, review and customer codes, status and timing. All numeric fields are primitive, so
 * missing keys read as 0, and each picture list is null when its key is absent. The same type is
 * nested in both RefundOrder and RefundDetail.
 */
package com.bravevia.eth.order2;

import com.google.gson.annotations.SerializedName;
import com.bravevia.eth.model.Attachment;

import java.io.Serializable;
import java.util.List;

public final class RefundInfo implements Serializable {
    @SerializedName("id")
    public String id;

    @SerializedName("refund_type")
    public int refundType;

    @SerializedName("reason")
    public String reason;

    @SerializedName("amount")
    public long amount;

    @SerializedName("comment")
    public String comment;

    @SerializedName("pictures")
    public List<Attachment> pictures;

    @SerializedName("approve_time")
    public long approveTime;

    @SerializedName("reject_reason")
    public String rejectReason;

    @SerializedName("send_pictures")
    public List<Attachment> sendPictures;

    @SerializedName("reject_pictures")
    public List<Attachment> rejectPictures;

    @SerializedName("customer_status")
    public int customerStatus;

    @SerializedName("customer_result")
    public int customerResult;

    @SerializedName("status")
    public int status;

    @SerializedName("remain_time")
    public long remainTime;

    @SerializedName("update_time")
    public long updateTime;
}

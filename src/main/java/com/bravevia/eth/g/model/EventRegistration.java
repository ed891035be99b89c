package com.bravevia.eth.g.model;

import com.google.gson.annotations.SerializedName;

/**
 * 活动登记
 */
public final class EventRegistration {
    /** 活动id */
    @SerializedName("event_id") public String eventId;
    /** 姓名 */
    @SerializedName("name") public String name;
    /** 性别 */
    @SerializedName("gender") public String gender;
    /** 手机号 */
    @SerializedName("mobile") public String mobile;
    /** 公司名 */
    @SerializedName("company") public String company;
    /** 职业 */
    @SerializedName("job") public String job;
    /** 备注 */
    @SerializedName("remark") public String remark;
}

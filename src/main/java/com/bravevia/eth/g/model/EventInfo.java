/*
 * Gson-mapped event details. City, location and the user's apply status are private and read only
 * through the three getters, while the other fields are public.
 */
package com.bravevia.eth.g.model;

import com.google.gson.annotations.SerializedName;

/**
 * 活动信息
 */
public class EventInfo {
    /** 活动id */
    @SerializedName("id") public String id;
    /** 封面 */
    @SerializedName("cover") public String cover;
    /** 活动标题 */
    @SerializedName("title") public String title;
    /** 活动类型 */
    @SerializedName("category") public int category;
    /** 所在城市 */
    @SerializedName("city") private String city;
    /** 地址 */
    @SerializedName("location") private String location;
    /** 活动介绍 */
    @SerializedName("content") public String content;
    /** 活动时间 */
    @SerializedName("start_time") public String startTime;
    /** 活动状态 */
    @SerializedName("status") public int status;
    /** 用户报名状态 */
    @SerializedName("apply_status") private int applyStatus;

    public String getCity() {
        return city;
    }

    public String getLocation() {
        return location;
    }

    /**
     * Returns the value read from apply_status, or 0 when the key was missing.
     */
    public int getApplyStatus() {
        return applyStatus;
    }
}

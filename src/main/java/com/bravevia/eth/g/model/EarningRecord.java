/*
 * Holds one earning entry as Gson reads it from JSON: the amount, the real pay, the service fee
 * and the remaining balance as long values, with ids, type, time and two status fields. It is
 * Serializable, so instances can be written with Java serialization.
 */
package com.bravevia.eth.g.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 收入记录
 */
public final class EarningRecord implements Serializable {
    /** 记录标识 */
    @SerializedName("id") public String id;
    /** 金额 */
    @SerializedName("amount") public long amount;
    /** 实际支付 */
    @SerializedName("real_pay") public long realPay;
    /** 扣取费用 */
    @SerializedName("service_fee") public long serviceFee;
    /** 收入类型 */
    @SerializedName("earning_type") public int earningType;
    /** 关联对象的id */
    @SerializedName("earning_object_id") public String earningObjectId;
    /** 生成时间 */
    @SerializedName("create_time") public long createTime;
    /**
     * Gson fills this from the key desc; it stays null when the key is absent.
     */
    @SerializedName("desc") public String desc;
    /** 余额 */
    @SerializedName("remain") public long remain;
    /**
     * This boolean flag from the key state is separate from the integer status below; it is false
     * when the key is missing.
     */
    @SerializedName("state") public boolean state;
    /** 状态 */
    @SerializedName("status") public int status;
}

/*
 * Gson-mapped voucher with amount, balance, creation time, id and status. It is Serializable for
 * Java serialization.
 */
package com.bravevia.eth.g.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Money fields are long, as in EarningRecord.
 */
public final class Voucher implements Serializable {
    /** 金额 */
    @SerializedName("amount") public long amount;
    /** 生成时间 */
    @SerializedName("create_time") public long createTime;
    /** 余额 */
    @SerializedName("remain") public long remain;

    /** 点卡号 */
    @SerializedName("id") public String id;
    /** 点卡状态 */
    @SerializedName("status") public int status;
}

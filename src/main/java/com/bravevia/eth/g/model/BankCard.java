package com.bravevia.eth.g.model;

import com.google.gson.annotations.SerializedName;

/**
 * 银行卡
 */
public final class BankCard {
    /** 银行标识符 */
    @SerializedName("bank_letter") public String bankLetter;
    /** 卡号 */
    @SerializedName("no") public String number;
    /** 用户名 */
    @SerializedName("name") public String name;
    /** 用户手机号 */
    @SerializedName("phone") public String phone;
    /** 验证码 */
    @SerializedName("code") public String code;
}

/*
 * Gson-mapped parameters for a WeChat Pay app payment: package, app id, merchant id, prepay id,
 * nonce, timestamp and signature.
 */
package com.bravevia.eth.model.entity.pay;

import com.google.gson.annotations.SerializedName;

/**
 * Every field is a String, the timestamp included.
 */
public final class WechatPayParams {
    /** 包名 */
    @SerializedName("package_name") public String packageName;
    /** 应用id */
    @SerializedName("app_id") public String appId;
    /** 随机字符串 */
    @SerializedName("noncestr") public String nonceStr;
    /** 商家号 */
    @SerializedName("partner_id") public String partnerId;
    /** 预支付的编号 */
    @SerializedName("pre_pay_id") public String prePayId;
    /** 签名 */
    @SerializedName("sign") public String sign;
    /** 时间戳 */
    @SerializedName("timestamp") public String timestamp;
}

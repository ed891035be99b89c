/*
 * Four order payment methods with Integer codes 0 to 3.
 */
package com.bravevia.eth.enums;

/**
 * 订单支付方式
 */
public enum PayType {

    ALIPAY(0),
    WECHATPAY(1),
    BANK(2),
    STEP(3);

    public Integer code;

    PayType(Integer code) {
        this.code = code;
    }

}

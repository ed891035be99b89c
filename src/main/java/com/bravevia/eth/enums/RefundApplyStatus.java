/*
 * Refund application states with Integer codes 0 to 3, where NO_APPLAY holds 0.
 */
package com.bravevia.eth.enums;

/**
 * 申请类型
 */
public enum   RefundApplyStatus {

    NO_APPLAY(0),
    TO_BUYER(1),
    TO_SELLER(2),
    TO_SELLER_DISABLE_APPLE(3);

    public Integer code;

    RefundApplyStatus(Integer code) {
        this.code = code;
    }
}

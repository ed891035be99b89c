/*
 * Refund options with Integer codes -1, 0 and 1.
 */
package com.bravevia.eth.enums;

public enum RefundType {

    CANNOT_APPLY(-1),
    CAN_REFUND_ONLY(0),
    CAN_REFUND_GOODS(1);

    public Integer code;

    RefundType(Integer code) {
        this.code = code;
    }
}

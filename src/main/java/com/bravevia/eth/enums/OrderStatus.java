/*
 * Order states with consecutive Integer codes from -2 to 9, so each code in that range names
 * exactly one state, with STATUS_CLOSE at 0.
 */
package com.bravevia.eth.enums;

public enum  OrderStatus {
    STATUS_ALL(-2),
    STATUS_DELETED(-1),
    STATUS_CLOSE(0),

    STATUS_WAIT_FOR_PAY(1),
    STATUS_PAYED(2),

    STATUS_WAIT_FOR_DELIVER(3),
    STATUS_WAIT_FOR_CONFIRM(4),

    STATUS_WAIT_FOR_RATING(5),
    STATUS_RATED(6),

    STATUS_REFUNDING(7),
    STATUS_IN_BOARDING(8),

    STATUS_COMPLETE(9);

    public Integer code;

    OrderStatus(Integer code) {
        this.code = code;
    }

}

/*
 * Auction states, each holding a fixed Integer code from 1 to 5.
 */
package com.bravevia.eth.enums;

/**
 * 拍卖状态
 */

public enum AuctionStatus {

    NOT_OPEN(1),
    OPEN(2),
    SUCCESS(3),
    FAILURE(4),
    CLOSED(5);

    public Integer code;

    AuctionStatus(Integer code) {
        this.code = code;
    }
}

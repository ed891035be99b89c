/*
 * Two auction kinds, SELLING and CUSTOM, with Integer codes 0 and 1.
 */
package com.bravevia.eth.enums;

/**
 * 拍卖类型
 */

public enum AuctionType {

    SELLING(0),
    CUSTOM(1);

    public Integer code;

    AuctionType(Integer code) {
        this.code = code;
    }

}

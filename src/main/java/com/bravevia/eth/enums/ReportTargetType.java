/*
 * Report target kinds, each holding an Integer code from 1 to 6.
 */
package com.bravevia.eth.enums;

public enum ReportTargetType {

    Order(1),
    Goods(2),
    OrderGoods(3),
    Article(4),
    Comment(5),
    AuctionChat(6);

    public Integer code;

    ReportTargetType(Integer code) {
        this.code = code;
    }
}

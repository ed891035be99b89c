/*
 * Pairs a seller's item count with the pay amount already formatted as text; both are set by the
 * constructor.
 */
package com.bravevia.eth.cart.model;

import java.io.Serializable;

/**
 * 结算页中一个卖家的商品合计
 */
public final class OrderSummary implements Serializable {

    public int itemCount;
    public String realPay;

    public OrderSummary(int itemCount, String realPay) {
        this.itemCount = itemCount;
        this.realPay = realPay;
    }
}

/*
 * Holds the id of the order to pay and the payment method chosen for it.
 */
package com.bravevia.eth.h.a.payment;

import java.io.Serializable;

/**
 * 待支付的订单及选定的支付方式
 */
public final class PayOrderInfo implements Serializable {

    public String orderId;

    public PayTypeInfo payType;
}

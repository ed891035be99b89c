/*
 * Serializable holder for one order note, null until it is set.
 */
package com.bravevia.eth.cart.model;

import java.io.Serializable;

/**
 * 订单留言
 */
public final class MessageResult implements Serializable {

    public String message;

    public MessageResult() {
    }
}

/*
 * Describes one payment method by name, description text and a boxed type code.
 */
package com.bravevia.eth.h.a.payment;

import java.io.Serializable;

/**
 * 支付方式，type取PayType的code
 */
public final class PayTypeInfo implements Serializable {

    public String description;

    public String name;

    public Integer type;
}

/*
 * Holds a whole checkout: the display total, the seller groups and the shipping address. It is
 * Serializable with public fields, so callers usually create it empty and fill it step by step.
 */
package com.bravevia.eth.shopcart.model;

import com.bravevia.eth.cart.model.ShippingAddress;

import java.io.Serializable;
import java.util.List;

public final class CartBalance implements Serializable {
    public CartBalance() {
    }

    public CartBalance(String totalPrice, List<BalanceItem> items, ShippingAddress address) {
        this.totalPrice = totalPrice;
        this.items = items;
        this.address = address;
    }


    /**
     * Kept as formatted text ready for display, not as a number.
     */
    public String totalPrice;

    public List<BalanceItem> items;

    public ShippingAddress address;
}

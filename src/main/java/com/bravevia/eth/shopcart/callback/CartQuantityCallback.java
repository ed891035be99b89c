/*
 * Reports a request to raise the quantity of an entry at a position.
 */
package com.bravevia.eth.shopcart.callback;

import com.bravevia.eth.cart.model.CartWork;

public interface CartQuantityCallback {
    void onQuantityIncrease(int position, CartWork cartWork);
}

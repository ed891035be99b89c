/*
 * Reports a request to lower the quantity of an entry at a position.
 */
package com.bravevia.eth.shopcart.callback;

import com.bravevia.eth.cart.model.CartWork;

public interface CartQuantityDecreaseCallback {
    void onQuantityDecrease(int position, CartWork cartWork);
}

/*
 * Callback through which a cart entry reports that it was selected.
 */
package com.bravevia.eth.shopcart.callback;

import com.bravevia.eth.cart.model.CartWork;

public interface CartItemCallback {
    void onItemSelected(CartWork cartWork);
}

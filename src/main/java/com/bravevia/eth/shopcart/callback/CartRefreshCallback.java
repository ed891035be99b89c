/*
 * Single-method callback whose onRefresh2 takes no arguments and returns nothing.
 */
package com.bravevia.eth.shopcart.callback;

public interface CartRefreshCallback<T> {
    void onRefresh2();
}

/*
 * Generic callback that hands one result of type T to the implementer.
 */
package com.bravevia.eth.shopcart.callback;

public interface ItemCallback<T> {
    void onResult(T target);
}

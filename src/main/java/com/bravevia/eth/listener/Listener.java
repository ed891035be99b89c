/*
 * Declares a callback with one no-argument method, onChanged, that returns nothing.
 */
package com.bravevia.eth.listener;

public interface Listener {
    void onChanged();
}

package com.bravevia.eth.shopcart.callback;

/**
 * Cart-wide actions handled by the cart screen: edit, delete, settle and collect.
 */
public interface CartActionListener {
    void onEdit();
    void onDelete();
    void onSettle();
    void onCollect();
}

package com.bravevia.eth.cart.model;

/**
 * 购物车列表中的空白占位项
 */
public final class EmptyModel {
}

package com.bravevia.eth.shopcart.model;

/**
 * 购物车为空时列表中的占位项
 */
public final class ShopCartEmpty {
}

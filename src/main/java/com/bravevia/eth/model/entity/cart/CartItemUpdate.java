/*
 * Item id and new quantity for a cart update; a null quantity is omitted by Gson by default.
 */
package com.bravevia.eth.model.entity.cart;

import com.google.gson.annotations.SerializedName;

/**
 * 购物车更新配置项
 *
 */
public final class CartItemUpdate {
	@SerializedName("item_id") private String itemId;
	@SerializedName("quantity") private Integer quantity;

	public CartItemUpdate(String itemId, Integer quantity) {
		this.itemId = itemId;
		this.quantity = quantity;
	}
}

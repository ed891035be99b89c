/*
 * One line of a checkout request. Boxed types let Gson leave out null quantity or time by default.
 */
package com.bravevia.eth.model.entity.cart;

import com.google.gson.annotations.SerializedName;

/**
 * 购物车商品项请求实体
 *
 */
public final class CartItemRequest {
	@SerializedName("item_id") private String itemId;
	@SerializedName("quantity") private Integer quantity;
	@SerializedName("update_time") private Long updateTime;

	public CartItemRequest(String itemId, Integer quantity, Long updateTime) {
		this.itemId = itemId;
		this.quantity = quantity;
		this.updateTime = updateTime;
	}
}

/*
 * Gson-mapped checkout response that holds the seller's brief profile and the list of cart
 * entries.
 */
package com.bravevia.eth.model.entity.cart;

import com.google.gson.annotations.SerializedName;
import com.bravevia.eth.cart.model.CartEntry;
import com.bravevia.eth.model.brief.UserBrief;

import java.util.List;

/**
 * 购物车结算响应实体
 *
 */
public final class CartBalanceResponse {
	@SerializedName("seller") public UserBrief seller;
	@SerializedName("items") public List<CartEntry> items;
}

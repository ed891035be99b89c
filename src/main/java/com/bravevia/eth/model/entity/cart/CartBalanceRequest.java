/*
 * Gson request body for cart checkout. The six-argument constructor sets the sale type and
 * external id itself. The four-argument one uses GoodsType.NORMAL and an empty external id.
 */
package com.bravevia.eth.model.entity.cart;

import com.google.gson.annotations.SerializedName;
import com.bravevia.eth.enums.GoodsType;

import java.util.List;

/**
 * 购物车结算请求实体
 *
 */
public final class CartBalanceRequest {
	/**
	 * The fields are private and set only by the constructors; Gson reads them when serializing.
	 */
	@SerializedName("address_id") private String addressId;
	@SerializedName("cart_balance_items") private List<CartItemRequest> items;
	@SerializedName("message") private String message;
	@SerializedName("sale_type") private int saleType;
	@SerializedName("pay_points") private int payPoints;
	@SerializedName("external_id") private String externalId;

	public CartBalanceRequest(String addressId, List<CartItemRequest> items, String message, int saleType, String externalId, int payPoints) {
		this.addressId = addressId;
		this.items = items;
		this.message = message;
		this.saleType = saleType;
		this.externalId = externalId;
		this.payPoints = payPoints;
	}

	public CartBalanceRequest(String addressId, List<CartItemRequest> items, String message, int payPoints) {
		this.addressId = addressId;
		this.items = items;
		this.message = message;
		this.saleType = GoodsType.NORMAL.code;
		this.payPoints = payPoints;
		// Gson skips null fields by default, so the empty string makes external_id still appear in
		// the JSON.
		this.externalId = "";
	}
}

/*
 * Selects or deselects cart items. The one-argument constructor uses type ALL with no id list, so
 * Gson omits the list, while the two-argument one uses type PART with the given ids.
 */
package com.bravevia.eth.model.entity.cart;

import com.google.gson.annotations.SerializedName;
import com.bravevia.eth.enums.PartialType;

import java.util.List;

/**
 * 购物车选择请求实体
 *
 */
public final class CartSelectionRequest {
	@SerializedName("item_id_list") private List<String> itemIdList;
	@SerializedName("selected") private Boolean selected;
	@SerializedName("type") private Integer type;

	public CartSelectionRequest(Boolean selected) {
		this.selected = selected;
		this.type = PartialType.ALL.code;
	}

	public CartSelectionRequest(List<String> itemIdList, Boolean selected) {
		this.itemIdList = itemIdList;
		this.selected = selected;
		this.type = PartialType.PART.code;
	}
}

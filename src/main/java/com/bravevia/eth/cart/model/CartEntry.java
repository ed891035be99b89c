/*
 * Gson model of one cart record, with nested Item and Limit objects. Boxed fields such as
 * quantity, price and stock stay null when their keys are missing, while selected defaults to
 * false.
 */
package com.bravevia.eth.cart.model;

import com.google.gson.annotations.SerializedName;

/**
 * 购物车中的一条记录，由 /v1/cart/effect_list 按卖家分组返回
 */
public final class CartEntry {

    /**
     * 购物车记录中的商品信息
     */
    public static final class Item {
        @SerializedName("id")
        public String id;
        @SerializedName("title")
        public String title;
        @SerializedName("cover")
        public String cover;
        @SerializedName("price")
        public Long price;
        @SerializedName("stock")
        public Integer stock;
        @SerializedName("update_time")
        public Long updateTime;
        @SerializedName("sale_type")
        public Integer saleType;
    }

    /**
     * 单个用户的限购数量
     */
    public static final class Limit {
        @SerializedName("count")
        public Integer count;
    }

    @SerializedName("rec_id")
    public String recId;
    @SerializedName("quantity")
    public Integer quantity;
    @SerializedName("selected")
    public boolean selected;
    @SerializedName("item")
    public Item item;
    /**
     * Null when the response has no limit object; read count only after checking that.
     */
    @SerializedName("limit")
    public Limit limit;
}

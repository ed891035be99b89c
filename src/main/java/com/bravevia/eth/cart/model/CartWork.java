/*
 * One work row in the cart list. It carries display text, numeric price, quantity, stock and
 * limit, plus a back link to its seller in parent. Its helpers turn these into purchase rules for
 * the row.
 */
package com.bravevia.eth.cart.model;

/**
 * 购物车中的一件作品，列表中跟在所属卖家(CartArtist)之后
 */
public final class CartWork {

    public String itemId;
    public String title;
    public String cover;
    /**
     * 格式化后的价格文本
     */
    public String price;
    public Long longPrice;
    public Long updateTime;
    public Integer quantity;
    /**
     * 限购数量，为null时不限购
     */
    public Integer limitCount;
    public Integer stock;
    public Integer saleType;
    public Integer type;
    public boolean selected;
    public boolean edited;
    public boolean showDivider;
    public boolean isNotify;
    public String recId;
    public CartArtist parent;

    public CartWork() {
    }

    /**
     * 可购买的最大数量：库存与限购数量中较小的一个
     */
    public Integer getMaxQuantity() {
        // A null stock counts as unlimited. For example, stock 5 with limit 3 gives 3, and null
        // stock with a null limit gives Integer.MAX_VALUE.
        int max = stock == null ? Integer.MAX_VALUE : stock;
        if (limitCount != null && limitCount < max) {
            max = limitCount;
        }
        return max;
    }

    /**
     * 最少购买数量
     */
    public static Integer getDefaultQuantity() {
        return 1;
    }

    /**
     * 有库存时才可购买
     */
    public boolean isPurchasable() {
        return stock != null && stock > 0;
    }

    /**
     * 作品参加的活动是否在进行中
     */
    public boolean isActivityActive() {
        // Reports the isNotify flag unchanged.
        return isNotify;
    }

    /**
     * 数量已达到库存
     */
    public boolean isStockLow() {
        // True when the chosen quantity has reached stock, for example quantity 5 with stock 5;
        // false if either value is null.
        return stock != null && quantity != null && quantity >= stock;
    }

    /**
     * 数量已达到单人限购数量
     */
    public boolean isSingleLimit() {
        return limitCount != null && quantity != null && quantity >= limitCount;
    }
}

/*
 * Holds one goods listing with its shop price, cover and user, filled by Gson.
 */
package com.bravevia.eth.collect;

import com.google.gson.annotations.SerializedName;

public final class GoodsShopItem {

    @SerializedName("id")
    public String id;
    @SerializedName("goods_id")
    public String goodsId;
    /**
     * shop_price is a boxed Long, so it is null rather than zero when the key is absent.
     */
    @SerializedName("shop_price")
    public Long shopPrice;
    @SerializedName("goods_name")
    public String goodsName;
    @SerializedName("username")
    public String username;
    @SerializedName("goods_cover")
    public String goodsCover;
    @SerializedName("user_id")
    public String userId;

}

/*
 * Gson model of seller details. seller is a boxed Boolean and stays null when the key is absent,
 * unlike applying, which defaults to false.
 */
package com.bravevia.eth.model.profile;

import com.google.gson.annotations.SerializedName;

/**
 * 卖家信息
 */

public final class SellerInfo {
    @SerializedName("id")
    private String userId = "";
    @SerializedName("username")
    public String username = "";
    @SerializedName("city")
    public String city = "";
    @SerializedName("seller")
    public Boolean seller;
    @SerializedName("applying")
    public boolean applying;
}

/*
 * Holds one shared item with its price, city, picture, comment and praise values, filled by Gson
 * from short keys such as iid and pic.
 */
package com.bravevia.eth.collect;

import com.google.gson.annotations.SerializedName;

public final class ShareItem {

    @SerializedName("iid")
    public String iid;
    /**
     * price is a boxed Long and may be null, while comment and praise default to zero.
     */
    @SerializedName("price")
    public Long price;
    @SerializedName("city")
    public String city;
    @SerializedName("pic")
    public String pic;
    @SerializedName("title")
    public String title;
    @SerializedName("username")
    public String username;
    @SerializedName("user_id")
    public String userId;
    @SerializedName("comment")
    public int comment;
    @SerializedName("praise")
    public int praise;

}

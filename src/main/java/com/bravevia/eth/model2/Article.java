/*
 * Gson-mapped article summary with id, title, description, mark, cover and object address;
 * createTime is a boxed Long, so it is null when create_time is absent.
 */
package com.bravevia.eth.model2;

import com.google.gson.annotations.SerializedName;

public final class Article {

    @SerializedName("id")
    public String id;
    @SerializedName("title")
    public String title;
    @SerializedName("object_addr")
    public String objectAddr;
    @SerializedName("desc")
    public String desc;
    @SerializedName("mark")
    public String mark;
    @SerializedName("cover")
    public String cover;
    @SerializedName("create_time")
    public Long createTime;

}

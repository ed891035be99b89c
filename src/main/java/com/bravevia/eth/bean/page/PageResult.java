/*
 * Generic page of results read from JSON: the items list plus string tokens for the next and
 * previous pages.
 */
package com.bravevia.eth.bean.page;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public final class PageResult<T> implements Serializable {

    @SerializedName("items")
    public List<T> items;

    @SerializedName("next_page_token")
    public String nextPageToken;

    @SerializedName("prev_page_token")
    public String prevPageToken;
}

package com.bravevia.eth.order2;

import com.google.gson.annotations.SerializedName;

/**
 * Note on an item: its title, cover, a numeric level and content.
 */
public class ItemNote {

    @SerializedName("item_title")
    public String itemTitle;

    @SerializedName("item_cover")
    public String itemCover;

    @SerializedName("level")
    public int level;

    @SerializedName("content")
    public String content;
}

package com.bravevia.eth.order2;

import com.google.gson.annotations.SerializedName;

/**
 * Note on an order line: its id, title, cover, a numeric level and content.
 */
public class ItemNote {

    /**
     * The order line the note is for, sent back with the rating so that it reaches that line.
     */
    @SerializedName("id")
    public String id;

    @SerializedName("item_title")
    public String itemTitle;

    @SerializedName("item_cover")
    public String itemCover;

    @SerializedName("level")
    public int level;

    @SerializedName("content")
    public String content;
}

package com.bravevia.eth.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * An article in search results: its title and text.
 */
public class ArticleItem implements Serializable {

    @SerializedName("title")
    private String title;

    @SerializedName("content")
    private String content;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}

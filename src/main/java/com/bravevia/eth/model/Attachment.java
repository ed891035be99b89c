package com.bravevia.eth.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Attachment id and URL, read by Gson from "id" and "url". Serializable, because refunds carry
 * their photos when they are passed between screens.
 */
public final class Attachment implements Serializable {
    @SerializedName("id")
    public String id;

    @SerializedName("url")
    public String url;

    public Attachment(String id, String url) {
        this.id = id;
        this.url = url;
    }
}

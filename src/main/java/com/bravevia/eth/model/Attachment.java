package com.bravevia.eth.model;

import com.google.gson.annotations.SerializedName;

/**
 * Attachment id and URL, read by Gson from "id" and "url".
 */
public final class Attachment {
    @SerializedName("id")
    public String id;

    @SerializedName("url")
    public String url;

    public Attachment(String id, String url) {
        this.id = id;
        this.url = url;
    }
}

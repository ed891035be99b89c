/*
 * Serializable video entry with title, cover and video URLs, the author as a plain string, and a
 * nullable Long creation time.
 */
package com.bravevia.eth.model2;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class Video implements Serializable {

    @SerializedName("title")
    public String title;
    @SerializedName("cover_url")
    public String coverUrl;
    @SerializedName("author")
    public String author;
    @SerializedName("video_url")
    public String videoUrl;
    @SerializedName("create_time")
    public Long createTime;

}

/*
 * Serializable media entry with a cover, a title and the id of the object it refers to, mapped by
 * Gson.
 */
package com.bravevia.eth.model2;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class MediaItem implements Serializable {

    @SerializedName("cover")
    public String cover;
    @SerializedName("title")
    public String title;
    @SerializedName("object_id")
    public String objectId;

}

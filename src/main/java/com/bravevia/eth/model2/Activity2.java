/*
 * Gson-mapped activity with title, content, start time, location and city, all kept as strings, so
 * start_time is never parsed here.
 */
package com.bravevia.eth.model2;

import com.google.gson.annotations.SerializedName;

public final class Activity2 {

    @SerializedName("title")
    public String title;
    @SerializedName("content")
    public String content;
    @SerializedName("start_time")
    public String startTime;
    @SerializedName("location")
    public String location;
    @SerializedName("city")
    public String city;

}

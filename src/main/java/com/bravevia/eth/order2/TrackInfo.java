/*
 * Display record for one tracking event, built from a Tracking.TrackEvent with null strings turned
 * into empty text.
 */
package com.bravevia.eth.order2;

import com.google.gson.annotations.SerializedName;

public final class TrackInfo {
    @SerializedName("track_status")
    public String trackStatus = "";
    @SerializedName("short_status")
    public String shortStatus = "";
    @SerializedName("track_date")
    public String trackDate = "";

    /**
     * This field has no annotation, so Gson binds it under its own name, and it starts at 0.
     */
    public int count = 0;

    private TrackInfo(String trackStatus, String shortStatus, String trackDate) {
        this.trackStatus = trackStatus;
        this.shortStatus = shortStatus;
        this.trackDate = trackDate;
    }

    /**
     * Gson and callers that fill the fields later use this constructor, and the strings then start
     * empty.
     */
    public TrackInfo() {
    }

    // The event's values are passed in the order track status, short status, date.
    public TrackInfo(Tracking.TrackEvent event) {
        this(event.trackStatus == null ? "" : event.trackStatus,
                event.shortStatus == null ? "" : event.shortStatus,
                event.trackDate == null ? "" : event.trackDate
                );
    }
}

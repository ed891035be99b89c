/*
 * Holds a tracking response from JSON: an update date, a status read through getStatus, and a list
 * of TrackEvent entries that TrackInfo can copy.
 */
package com.bravevia.eth.order2;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class Tracking {
    @SerializedName("updateDate")
    public String updateDate;

    @SerializedName("status")
    String status;

    public final String getStatus() {
        return status == null ? "" : status;
    }

    /**
     * Inner rather than static, so creating one directly needs an enclosing Tracking instance.
     */
    public final class TrackEvent {
        @SerializedName("trackDate")
        public String trackDate;

        @SerializedName("trackStatus")
        public String trackStatus;

        @SerializedName("shortStatus")
        public String shortStatus;
    }

    @SerializedName("trackList")
    public List<TrackEvent> trackList;
}

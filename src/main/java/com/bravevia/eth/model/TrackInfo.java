/*
 * Serializable tracking record holding a status, an update date and a list of order2 TrackInfo
 * entries. The public constructor builds it from a Tracking response and turns each TrackEvent
 * into one entry; the no-argument constructor is left for Gson.
 */
package com.bravevia.eth.model;

import com.google.common.base.Function;
import com.google.common.collect.Lists;
import com.google.gson.annotations.SerializedName;
import com.bravevia.eth.order2.Tracking;

import java.io.Serializable;
import java.util.List;

public final class TrackInfo implements Serializable {

    public TrackInfo() {
    }

    @SerializedName("trackList")
    public List<com.bravevia.eth.order2.TrackInfo> trackList;

    @SerializedName("status")
    String status;

    @SerializedName("updateDate")
    String updateDate;

    private TrackInfo(String status, String updateDate) {
        this.status = status;
        this.updateDate = updateDate;
        trackList = null;
    }

    public TrackInfo(Tracking ti) {

        // Lists.transform returns a lazy view over ti.trackList, so each entry is built again on
        // every access, and later changes to ti.trackList show through.
        trackList = Lists.transform(ti.trackList, new Function< Tracking.TrackEvent, com.bravevia.eth.order2.TrackInfo>() {
            @Override
            public com.bravevia.eth.order2.TrackInfo apply(Tracking.TrackEvent input) {
                return new com.bravevia.eth.order2.TrackInfo(input);
            }
        });

        this.status = ti.getStatus();
        // A null update date becomes ""; status is stored exactly as getStatus() returns it.
        this.updateDate = ti.updateDate == null ? "" : ti.updateDate;
    }
}

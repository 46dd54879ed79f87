/*
 * Gson response wrapper holding one tracking item under the JSON key tracking; getTracking returns
 * null when the key is absent.
 */
package com.normebex.framework.http.data.tracking.state;

import com.google.gson.annotations.SerializedName;

import com.normebex.framework.http.data.tracking.detail.TrackingItemData;

public class UpdateTrackingStatusData {
    @SerializedName("tracking")
    private TrackingItemData tracking;

    public TrackingItemData getTracking() {
        return tracking;
    }

    public void setTracking(TrackingItemData tracking) {
        this.tracking = tracking;
    }
}

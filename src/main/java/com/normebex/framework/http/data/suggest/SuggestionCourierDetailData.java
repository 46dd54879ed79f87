/*
 * Wraps a single tracking record that Gson reads from the "tracking" key of a suggestion response;
 * the field stays null if that key is absent.
 */
package com.normebex.framework.http.data.suggest;

import com.google.gson.annotations.SerializedName;

import com.normebex.framework.http.data.tracking.detail.TrackingItemData;

public class SuggestionCourierDetailData {
    @SerializedName("tracking")
    private TrackingItemData tracking;

    public TrackingItemData getTracking() {
        return this.tracking;
    }

    public void setTracking(TrackingItemData trackingItemData) {
        this.tracking = trackingItemData;
    }
}

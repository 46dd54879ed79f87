/*
 * Holds the list of tracking records that Gson reads from the "trackings" key; the list is null,
 * not empty, when that key is missing.
 */
package com.normebex.framework.http.data.suggest;

import com.google.gson.annotations.SerializedName;

import com.normebex.framework.http.data.tracking.detail.TrackingItemData;

import java.util.List;

public class SuggestionCourierListData {
    @SerializedName("trackings")
    private List<TrackingItemData> trackingList;

    public List<TrackingItemData> getTrackingList() {
        return this.trackingList;
    }

    public void setTrackingList(List<TrackingItemData> trackingList) {
        this.trackingList = trackingList;
    }
}

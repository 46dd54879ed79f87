/*
 * Gson-mapped holder for one maximum transit time, read from the JSON key max_transit_time.
 */
package com.normebex.framework.http.data.tracking.courier;

import com.google.gson.annotations.SerializedName;

public class TransitTimeData {
    /**
     * As a primitive int, this stays 0 when the key is absent.
     */
    @SerializedName("max_transit_time")
    private int maxTransitTime;

    public int getMaxTransitTime() {
        return maxTransitTime;
    }

    public void setMaxTransitTime(int maxTransitTime) {
        this.maxTransitTime = maxTransitTime;
    }
}

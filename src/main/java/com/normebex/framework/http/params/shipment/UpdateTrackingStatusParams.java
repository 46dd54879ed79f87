/*
 * Request body for changing one tracking record through public fields. The one-argument
 * constructor leaves status null, and neither constructor sets title, so callers assign it
 * directly.
 */
package com.normebex.framework.http.params.shipment;

import com.google.gson.annotations.SerializedName;

public class UpdateTrackingStatusParams {
    @SerializedName("tracking_id")
    public String trackingId;
    @SerializedName("status")
    public String status;
    @SerializedName("title")
    public String title;

    public UpdateTrackingStatusParams(String trackingId, String status) {
        this.trackingId = trackingId;
        this.status = status;
    }

    public UpdateTrackingStatusParams(String trackingId) {
        this.trackingId = trackingId;
    }


}

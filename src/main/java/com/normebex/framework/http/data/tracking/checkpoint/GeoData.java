/*
 * Gson model of a checkpoint's place: latitude, longitude and a level string.
 */
package com.normebex.framework.http.data.tracking.checkpoint;

import com.google.gson.annotations.SerializedName;

/**
 * Where a checkpoint happened.
 */
public class GeoData {
    /**
     * Boxed Double, so a missing coordinate stays null rather than reading as 0.0.
     */
    @SerializedName("latitude")
    private Double latitude;
    @SerializedName("longitude")
    private Double longitude;
    @SerializedName("level")
    private String level;

    public Double getLatitude() {
        return latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public String getLevel() {
        return level;
    }
}

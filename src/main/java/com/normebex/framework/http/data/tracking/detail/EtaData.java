/*
 * Holds the eta object of a feed item as three strings: an end time, a start time and a raw value.
 * Gson fills them as received. Nothing here parses or checks the times, so callers must handle
 * null or malformed values.
 */
package com.normebex.framework.http.data.tracking.detail;

import com.google.gson.annotations.SerializedName;

public class EtaData {

    @SerializedName("end_time")
    private String endTimeISO8601Str;

    @SerializedName("raw")
    private String raw;

    @SerializedName("start_time")
    private String startTimeISO8601Str;

    public EtaData() {}

    public String getEndTimeISO8601Str() {
        return endTimeISO8601Str;
    }

    public String getRaw() {
        return raw;
    }

    public String getStartTimeISO8601Str() {
        return startTimeISO8601Str;
    }

    public void setEndTimeISO8601Str(String endTimeISO8601Str) {
        this.endTimeISO8601Str = endTimeISO8601Str;
    }

    public void setRaw(String raw) {
        this.raw = raw;
    }

    public void setStartTimeISO8601Str(String startTimeISO8601Str) {
        this.startTimeISO8601Str = startTimeISO8601Str;
    }
}

package com.normebex.framework.event;

public class TrackingDetailCloseEvent {

    public String trackingId;

    /**
     * The id is stored as given; null and empty are not checked.
     */
    public TrackingDetailCloseEvent(String trackingId) {
        this.trackingId = trackingId;
    }

    public String getTrackingId() {
        return trackingId;
    }
}

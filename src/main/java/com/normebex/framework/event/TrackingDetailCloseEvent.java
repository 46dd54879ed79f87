package com.normebex.framework.event;

public class TrackingDetailCloseEvent {

    public String trackingId;

    /**
     * The id is stored as given; null and empty are not checked.
     */
    public TrackingDetailCloseEvent(String trackingId) {
        this.trackingId = trackingId;
    }

    /**
     * The object that posted the event, so that a poster can ignore its own event.
     */
    public Object source;

    public TrackingDetailCloseEvent(String trackingId, Object source) {
        this.trackingId = trackingId;
        this.source = source;
    }

    public String getTrackingId() {
        return trackingId;
    }
}

/*
 * Carries an update kind for a tracking entry, chosen by the constants 0 to 2, plus optional
 * tracking and feed ids.
 */
package com.normebex.framework.event;

public class TrackingUpdateEvent {

    public static final int TYPE_NORMAL = 0;

    public static final int TYPE_SINGLE_UPDATE = 1;

    public static final int TYPE_DELETE = 2;

    public int type;

    public String trackingId;

    /**
     * Has no accessor and is not set anywhere in this class.
     */
    public String feedId;

    public TrackingUpdateEvent(int type) {
        this.type = type;
    }

    public String getTrackingId() {
        return trackingId;
    }

    public int getType() {
        return type;
    }

    /**
     * The constructor takes only the type, so the tracking id stays null until this is called.
     */
    public void setTrackingId(String trackingId) {
        this.trackingId = trackingId;
    }
}

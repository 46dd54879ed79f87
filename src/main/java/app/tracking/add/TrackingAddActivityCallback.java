package app.tracking.add;

import app.ui.tracking.input.TrackingInputListener;

import com.normebex.shopper.views.tracking.TrackingAddActivity;

/**
 * Holds the activity for TrackingInputListener callbacks and declares no methods of its own.
 */
public final class TrackingAddActivityCallback implements TrackingInputListener {
    public final TrackingAddActivity activity;

    public TrackingAddActivityCallback(TrackingAddActivity activity) {
        this.activity = activity;
    }
}

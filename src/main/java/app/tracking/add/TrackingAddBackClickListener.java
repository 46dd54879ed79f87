package app.tracking.add;

import android.view.View;

import androidx.activity.ComponentActivity;

import app.analytics.EventTracker;

import com.normebex.shopper.views.tracking.TrackingAddActivity;

import java.util.Objects;

/**
 * Back button on the add-tracking screen. The click event is logged before onBackPressed, which
 * may finish the activity.
 */
public final class TrackingAddBackClickListener implements View.OnClickListener {
    public final TrackingAddActivity activity;

    public TrackingAddBackClickListener(TrackingAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ComponentActivity activity = this.activity;
        Objects.requireNonNull(activity);
        EventTracker.INSTANCE.trackElementClick("tracking_add_back_btn");
        activity.onBackPressed();
    }
}

/*
 * A back button handler for the transit time screen that performs the activity's back navigation
 * and then records a calc_view_back click.
 */
package app.shipment.location.country;

import android.view.View;

import app.analytics.EventTracker;

import com.normebex.shopper.views.shipment.location.CalcTransitTimeActivity;

public final class BackClickListener implements View.OnClickListener {
    public final CalcTransitTimeActivity activity;

    public BackClickListener(CalcTransitTimeActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Back navigation runs before the event is tracked, so the event is logged even while the
        // activity is finishing.
        this.activity.onBackPressed();
        // the last argument marks the omitted parameters that take their defaults
        EventTracker.INSTANCE.trackElementClick("calc_view_back");
    }
}

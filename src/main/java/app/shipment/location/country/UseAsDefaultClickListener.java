/*
 * A shared click handler for the use-as-default box that only records a click event and changes no
 * state itself.
 */
package app.shipment.location.country;

import android.view.View;

import app.analytics.EventTracker;

public final class UseAsDefaultClickListener implements View.OnClickListener {
    public static final UseAsDefaultClickListener INSTANCE = new UseAsDefaultClickListener();


    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        EventTracker.INSTANCE.trackElementClick("calc_view_use_as_default_box");
    }
}

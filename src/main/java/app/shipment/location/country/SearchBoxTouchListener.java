/*
 * A shared touch listener that logs a search box click when a touch begins and never consumes the
 * event.
 */
package app.shipment.location.country;

import android.view.MotionEvent;
import android.view.View;

import app.analytics.EventTracker;

public final class SearchBoxTouchListener implements View.OnTouchListener {
    public static final SearchBoxTouchListener INSTANCE = new SearchBoxTouchListener();


    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View v, MotionEvent event) {
        // Only ACTION_DOWN is checked, so a whole gesture logs once rather than on every move or
        // up event.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            EventTracker.INSTANCE.trackElementClick("set_destination_search_box_click");
        }
        // Returning false lets the view handle the touch normally, so focus and the keyboard still
        // work.
        return false;
    }
}

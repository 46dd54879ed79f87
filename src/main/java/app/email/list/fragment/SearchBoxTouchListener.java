package app.email.list.fragment;

import android.view.MotionEvent;
import android.view.View;

import app.analytics.EventTracker;

public final class SearchBoxTouchListener implements View.OnTouchListener {
    public static final SearchBoxTouchListener INSTANCE = new SearchBoxTouchListener();

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // Only ACTION_DOWN is logged, once per touch. Returning false lets the touch reach the
        // search box.
        if (motionEvent.getAction() != MotionEvent.ACTION_DOWN) {
            return false;
        }
        EventTracker.INSTANCE.trackElementClick("email_list_search_box_click");
        return false;
    }
}

package app.search.list.listeners

import android.view.View
import app.analytics.EventTracker
import app.base.ui.ThrottledClickListener

/**
 * Handles the 'Cancel' action for the search view.
 * Also fires a tracking event for the cancel click.
 */
class CancelClickListener(private val fragment: TrackingListSearchFragment) :
    ThrottledClickListener() {

    /**
     * [onThrottledClick]
     *
     * Finishes the activity and sends the 'tracking_list_search_cancel_click' event.
     */
    override fun onThrottledClick(v: View) {
        // The cancel event is still sent after the activity is asked to finish.
        fragment.requireActivity().finish()
        EventTracker.trackClick("tracking_list_search_cancel_click")
    }
}

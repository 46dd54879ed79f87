package app.search.list.listeners

import android.view.View
import app.base.ui.ThrottledClickListener

/**
 * Click listener for the 'X' (Clear) button inside the search field.
 *
 * Performs a full reset of the search:
 * 1. Wipes the entered text.
 * 2. Resets the search results.
 */
class ClearClickListener(private val fragment: TrackingListSearchFragment) :
    ThrottledClickListener() {

    /** [onThrottledClick]
     * Clears the text field, then resets the search state.
     * */
    override fun onThrottledClick(v: View) {
        // The text is wiped before the search state is reset. Throttling drops rapid repeat taps.
        fragment.searchInputHelper!!.setText("", false)
        fragment.clearSearch()
    }
}

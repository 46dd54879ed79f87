/*
 * Empties the search box, reloads emails with an empty keyword without hiding the keyboard, then
 * records the clear click event.
 */
package app.email.list.fragment

import android.view.View
import app.analytics.EventTracker
import app.base.ui.ThrottledClickListener

internal class ClearSearchClickListener(private val fragment: EmailListFragment) : ThrottledClickListener() {
    override fun onThrottledClick(v: View) {
        fragment.inputWatcher.setText("", false)
        fragment.loadEmails("", false)
        EventTracker.trackClick("email_list_search_box_clear")
    }
}

/*
 * Records the switch-email click and then opens the address-picker sheet; ThrottledClickListener
 * limits how often the click is handled.
 */
package app.email.list.fragment

import android.view.View
import app.analytics.EventTracker
import app.base.ui.ThrottledClickListener

class EmailSwitchClickListener(private val listFragment: EmailListFragment) :
    ThrottledClickListener() {
    override fun onThrottledClick(v: View) {
        EventTracker.trackElementClick("email_list_switch_email")
        listFragment.showSelectEmailSheet()
    }
}

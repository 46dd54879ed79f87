/*
 * Handles a click on the email screen's Gmail control by passing its click event name to
 * EventTracker and then handing the activity to NativeEnterEmailActivity.finishWithChecked.
 */
package app.login.ui

import android.view.View
import app.analytics.EventTracker
import app.base.ui.ThrottledClickListener
import com.normebex.shopper.views.login.NativeEnterEmailActivity

class GmailClickListener(private val activity: NativeEnterEmailActivity) : ThrottledClickListener() {
    override fun onThrottledClick(v: View?) {
        EventTracker.trackElementClick("native_enter_email_gmail__click")
        NativeEnterEmailActivity.finishWithChecked(activity)
    }
}

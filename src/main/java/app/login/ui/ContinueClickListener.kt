/*
 * Handles a click on the email screen's continue control by passing its click event name to
 * EventTracker and then calling the activity's submitEmail.
 */
package app.login.ui

import android.view.View
import app.analytics.EventTracker
import app.base.ui.ThrottledClickListener
import com.normebex.shopper.views.login.NativeEnterEmailActivity

class ContinueClickListener(private val activity: NativeEnterEmailActivity) : ThrottledClickListener() {
    override fun onThrottledClick(v: View?) {
        EventTracker.trackElementClick("native_enter_email_continue_button__click")
        activity.submitEmail()
    }
}

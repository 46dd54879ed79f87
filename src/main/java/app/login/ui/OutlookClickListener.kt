/*
 * Handles a click on the Outlook control. It tracks the click, sets the activity's mode to 4 and
 * then starts the login flow with the activity's extras, so buildExtras runs after mode changes.
 */
package app.login.ui

import android.view.View
import app.analytics.EventTracker
import app.base.ui.ThrottledClickListener
import com.normebex.shopper.views.login.NativeEnterEmailActivity

class OutlookClickListener(private val activity: NativeEnterEmailActivity) : ThrottledClickListener() {
    override fun onThrottledClick(v: View?) {
        EventTracker.trackElementClick("native_enter_email_outlook__click")
        activity.mode = 4
        activity.launchLoginFlow(activity.buildExtras())
    }
}

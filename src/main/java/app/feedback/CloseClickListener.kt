/*
 * Finishes the given FeedbackActivity on click, through a ThrottledClickListener built with 0L.
 */
package app.feedback

import android.view.View
import app.base.ui.ThrottledClickListener
import com.normebex.shopper.views.feedback.FeedbackActivity

class CloseClickListener(
    val activity: FeedbackActivity,
) : ThrottledClickListener(0L) {

    override fun onThrottledClick(view: View) {
        activity.finish()
    }

}

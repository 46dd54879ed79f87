/*
 * Sends every throttled click on the view it is attached to straight to the activity's submit
 * handler.
 */
package app.login.ui

import android.view.View
import app.base.ui.ThrottledClickListener
import com.normebex.shopper.views.login.BaseNativeLoginOrRegisterActivity

class ActivityClickListener(
    private val activity: BaseNativeLoginOrRegisterActivity
) : ThrottledClickListener() {
    override fun onThrottledClick(view: View) {
        activity.onSubmitClicked()
    }
}

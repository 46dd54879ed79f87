/*
 * Handles the buttons of the account-already-exists dialog for the email-entry activity, and each
 * button logs its own click event. onLater does nothing more. onOutlookSync sets the activity's
 * mode to 4 and starts its login flow with the activity's built extras. onEmailSync finishes
 * through finishWithChecked.
 */
package app.login.ui

import app.analytics.EventTracker
import app.login.dialog.LoginDialogFragment.LoginDialogListener
import com.normebex.shopper.views.login.NativeEnterEmailActivity

class NativeEnterEmailDialogListener(private val activity: NativeEnterEmailActivity) : LoginDialogListener {
    override fun onLater() {
        EventTracker.trackElementClick("account_already_exists_dialog_later_click")
    }

    override fun onOutlookSync() {
        EventTracker.trackElementClick("account_already_exists_dialog_outlook_click")
        activity.mode = 4
        activity.launchLoginFlow(activity.buildExtras())
    }

    override fun onEmailSync() {
        EventTracker.trackElementClick("account_already_exists_dialog_gmail_click")
        NativeEnterEmailActivity.finishWithChecked(activity)
    }
}

/*
 * Sends the user to the next step based on the continueType held by the delivered view state.
 * REGISTER and LOGIN_NATIVE open the create-account or the login activity, passing the view
 * model's email and the activity's extras bundle. LOGIN_H5_GMAIL shows a dialog that cannot be
 * cancelled, with a listener built on the activity. NONE only logs an error. Any other value,
 * including a null value, does nothing.
 */
package app.login.ui

import android.content.Intent
import app.analytics.EventTracker
import app.log.Logger
import app.login.state.ContinueType
import app.login.state.EnterYourEmailViewState
import app.login.dialog.LoginDialogFragment
import com.normebex.shopper.views.login.NativeCreateAccountActivity
import com.normebex.shopper.views.login.NativeEnterEmailActivity
import com.normebex.shopper.views.login.NativeLoginActivity

class EnterEmailResultHandler(private val activity: NativeEnterEmailActivity) : (EnterYourEmailViewState) -> Unit {
    override fun invoke(t: EnterYourEmailViewState) {
        // The value is read once, so the branch follows whatever continueType holds at the moment
        // this state arrives.
        val continueType = t.continueType.value
        when (continueType) {
            // REGISTER and LOGIN_NATIVE pass the same "email" and "login_bundle" extras; only the target
            // activity differs.
            ContinueType.REGISTER -> {
                val email = activity.viewModel.email
                val bundle = activity.buildExtras()
                val intent = Intent(activity, NativeCreateAccountActivity::class.java)
                    .putExtra("email", email)
                    .putExtra("login_bundle", bundle)
                activity.startActivity(intent)
            }
            ContinueType.LOGIN_H5_GMAIL -> {
                val dialog = LoginDialogFragment()
                dialog.listener = NativeEnterEmailDialogListener(activity)
                // With isCancelable false, back presses and outside touches do not dismiss the
                // dialog, so it closes only through its own actions.
                dialog.isCancelable = false
                if (!dialog.isAdded) {
                    // The impression is tracked under the same check, just before show, so it is
                    // recorded only on the path that displays the dialog.
                    EventTracker.trackImpression("account_already_exists_dialog_impr")
                    dialog.show(activity.supportFragmentManager, "login_dialog")
                }
            }
            ContinueType.LOGIN_NATIVE -> {
                val email = activity.viewModel.email
                val bundle = activity.buildExtras()
                val intent = Intent(activity, NativeLoginActivity::class.java)
                    .putExtra("email", email)
                    .putExtra("login_bundle", bundle)
                activity.startActivity(intent)
            }
            ContinueType.NONE -> {
                Logger.logError("continueType is NONE")
            }
            else -> {}
        }
    }
}

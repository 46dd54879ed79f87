/*
 * Shows a warning under the email input: the warning text view is made visible only when the
 * string is non-empty, and is then given that string as its text.
 */
package app.login.ui

import app.activity.util.ShipmentHelper
import com.normebex.shopper.views.login.NativeEnterEmailActivity

class EmailWarningViewStateFunction(private val activity: NativeEnterEmailActivity) : (String) -> Unit {
    override fun invoke(t: String) {
        ShipmentHelper.setVisibleOrInvisible(
            activity.binding.contentLayout.inputLayout.invalidTv,
            t.isNotEmpty()
        )
        activity.binding.contentLayout.inputLayout.invalidTv.text = t
    }
}

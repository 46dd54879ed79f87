/*
 * Acts as a one-argument callback that puts the given message into the password layout's
 * invalid-text view and sets that view's visibility by whether the message is empty.
 */
package app.login.ui

import android.text.TextUtils
import app.activity.util.ShipmentHelper
import com.normebex.shopper.views.login.BaseNativeLoginOrRegisterActivity

class EmailWarningBinder(private val activity: BaseNativeLoginOrRegisterActivity) : Function1<String, Unit> {
    override fun invoke(text: String) {
        ShipmentHelper.setVisibleOrInvisible(activity.binding.content.passwordLayout.invalidTv, !TextUtils.isEmpty(text))
        activity.binding.content.passwordLayout.invalidTv.text = text
    }
}

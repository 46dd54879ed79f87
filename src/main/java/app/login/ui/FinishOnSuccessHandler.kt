/*
 * Finishes the activity when a consumed one-time event carries true. A false or null payload
 * leaves it open.
 */
package app.login.ui

import app.lifecycle3.OneTimeEvent
import com.normebex.shopper.views.login.BaseNativeLoginOrRegisterActivity

class FinishOnSuccessHandler(
    private val activity: BaseNativeLoginOrRegisterActivity
) : (Any?) -> Unit {

    override fun invoke(event: Any?) {
        val isSuccess = (event as OneTimeEvent<*>).consume() as Boolean?
        if (isSuccess == true) {
            activity.finish()
        }
    }
}

/*
 * Finishes the activity when a one-time event yields true. The consumed value is cast to Boolean?,
 * so null or false leave the activity open.
 */
package app.login.ui

import app.lifecycle3.OneTimeEvent
import com.normebex.shopper.views.login.NativeEnterEmailActivity

class FinishOnSuccessHandler2(private val activity: NativeEnterEmailActivity) : (OneTimeEvent<*>) -> Unit {
    override fun invoke(t: OneTimeEvent<*>) {
        val shouldFinish = t.consume() as Boolean?
        if (shouldFinish == true) activity.finish()
    }
}

/*
 * On a throttled click, tracks the "attempt_fail" checkpoint with the attempt-failed checkbox's
 * current state through the fragment's presenter, then saves the fragment's settings.
 */
package app.notification.ui

import android.view.View
import app.base.ui.ThrottledClickListener
import com.normebex.shopper.views.notification.contract.INotificationContract.AbsNotificationPresenter

class AttemptFailClickListener2(private val view: NotificationFragment) : ThrottledClickListener() {
    override fun onThrottledClick(v: View) {
        (view.presenter as AbsNotificationPresenter).trackCheckpointClick(
            "attempt_fail",
            enabled = view.binding.attemptFailedLayout.checkBox.isChecked
        )
        view.saveSettings()
    }
}

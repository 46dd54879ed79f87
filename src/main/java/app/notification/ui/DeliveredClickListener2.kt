/*
 * Throttled click handler that tracks the "delivered" checkpoint with the delivered checkbox's
 * current state through the presenter, then saves the fragment's settings.
 */
package app.notification.ui

import android.view.View
import app.base.ui.ThrottledClickListener
import com.normebex.shopper.views.notification.contract.INotificationContract.AbsNotificationPresenter

class DeliveredClickListener2(private val view: NotificationFragment) : ThrottledClickListener() {
    override fun onThrottledClick(v: View) {
        (view.presenter as AbsNotificationPresenter).trackCheckpointClick(
            "delivered",
            enabled = view.binding.deliveredLayout.checkBox.isChecked
        )
        view.saveSettings()
    }
}

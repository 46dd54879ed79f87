/*
 * Throttled click handler that tracks the "in_transit" checkpoint with the in-transit checkbox's
 * state through the presenter, then has the fragment save its settings.
 */
package app.notification.ui

import android.view.View
import app.base.ui.ThrottledClickListener
import com.normebex.shopper.views.notification.contract.INotificationContract.AbsNotificationPresenter

class InTransitClickListener2(private val view: NotificationFragment) : ThrottledClickListener() {
    override fun onThrottledClick(v: View) {
        (view.presenter as AbsNotificationPresenter).trackCheckpointClick(
            "in_transit",
            enabled = view.binding.inTransitLayout.checkBox.isChecked
        )
        view.saveSettings()
    }
}

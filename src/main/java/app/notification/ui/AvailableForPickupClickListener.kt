/*
 * On a throttled click, reports the pickup checkbox's state as the "available_for_pickup"
 * checkpoint through the fragment's presenter, then has the fragment save its settings.
 */
package app.notification.ui

import android.view.View
import app.base.ui.ThrottledClickListener
import com.normebex.shopper.views.notification.contract.INotificationContract.AbsNotificationPresenter

class AvailableForPickupClickListener(private val view: NotificationFragment) :
    ThrottledClickListener() {
    override fun onThrottledClick(v: View) {
        (view.presenter as AbsNotificationPresenter).trackCheckpointClick(
            "available_for_pickup",
            enabled = view.binding.pickupLayout.checkBox.isChecked
        )
        view.saveSettings()
    }
}

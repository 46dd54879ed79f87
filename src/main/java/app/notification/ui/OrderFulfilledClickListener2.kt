/*
 * On a throttled click, reports the order-fulfilled checkbox's current state as the
 * "order_fulfilled" checkpoint through the fragment's presenter, then saves the settings.
 */
package app.notification.ui

import android.view.View
import app.base.ui.ThrottledClickListener
import com.normebex.shopper.views.notification.contract.INotificationContract.AbsNotificationPresenter

class OrderFulfilledClickListener2(private val view: NotificationFragment) :
    ThrottledClickListener() {
    override fun onThrottledClick(v: View) {
        (view.presenter as AbsNotificationPresenter).trackCheckpointClick(
            "order_fulfilled",
            enabled = view.binding.orderFulfillLayout.checkBox.isChecked
        )
        view.saveSettings()
    }
}

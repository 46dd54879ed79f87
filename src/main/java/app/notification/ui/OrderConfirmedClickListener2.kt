/*
 * On a throttled click, tracks the "order_confirmed" checkpoint with the order-confirmed
 * checkbox's state through the fragment's presenter, then saves the fragment's settings.
 */
package app.notification.ui

import android.view.View
import app.base.ui.ThrottledClickListener
import com.normebex.shopper.views.notification.contract.INotificationContract.AbsNotificationPresenter

class OrderConfirmedClickListener2(private val view: NotificationFragment) :
    ThrottledClickListener() {
    override fun onThrottledClick(v: View) {
        (view.presenter as AbsNotificationPresenter).trackCheckpointClick(
            "order_confirmed",
            enabled = view.binding.orderConfirmedLayout.checkBox.isChecked
        )
        view.saveSettings()
    }
}

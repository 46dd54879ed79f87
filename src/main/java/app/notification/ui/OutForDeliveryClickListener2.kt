/*
 * On a throttled click, tracks the "out_for_delivery" checkpoint with the out-for-delivery
 * checkbox's state through the fragment's presenter, then has the fragment save its settings. The
 * qualified this reaches the same view property.
 */
package app.notification.ui

import android.view.View
import app.base.ui.ThrottledClickListener
import com.normebex.shopper.views.notification.contract.INotificationContract.AbsNotificationPresenter

class OutForDeliveryClickListener2(private val view: NotificationFragment) : ThrottledClickListener() {
    override fun onThrottledClick(v: View) {
        (view.presenter as AbsNotificationPresenter).trackCheckpointClick(
            checkpointName = "out_for_delivery",
            enabled = this@OutForDeliveryClickListener2.view.binding.outForDeliveryLayout.checkBox.isChecked
        )
        view.saveSettings()
    }
}

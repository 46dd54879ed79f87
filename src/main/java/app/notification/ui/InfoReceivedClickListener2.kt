/*
 * On a throttled click, tracks the "info_received" checkpoint with the info-received checkbox's
 * current state through the fragment's presenter, then saves the fragment's settings.
 */
package app.notification.ui

import android.view.View
import app.base.ui.ThrottledClickListener
import com.normebex.shopper.views.notification.contract.INotificationContract.AbsNotificationPresenter

class InfoReceivedClickListener2(private val view: NotificationFragment) : ThrottledClickListener() {
    override fun onThrottledClick(v: View) {
        (view.presenter as AbsNotificationPresenter).trackCheckpointClick(
            "info_received",
            enabled = view.binding.infoReceiveLayout.checkBox.isChecked
        )
        view.saveSettings()
    }
}

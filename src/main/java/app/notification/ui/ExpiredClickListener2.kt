/*
 * On a throttled click, sends the expired checkbox's state as the "expired" checkpoint to the
 * fragment's presenter, then saves the fragment's settings.
 */
package app.notification.ui

import android.view.View
import app.base.ui.ThrottledClickListener
import com.normebex.shopper.views.notification.contract.INotificationContract.AbsNotificationPresenter

class ExpiredClickListener2(private val view: NotificationFragment) : ThrottledClickListener() {
    override fun onThrottledClick(v: View) {
        (view.presenter as AbsNotificationPresenter).trackCheckpointClick(
            "expired",
            enabled = view.binding.expiredLayout.checkBox.isChecked
        )
        view.saveSettings()
    }
}

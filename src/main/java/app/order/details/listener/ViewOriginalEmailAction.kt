/*
 * Handles a tap on the original email row as a no-argument function, so it can be passed where a
 * () -> Unit callback is expected. It reads the order model from the activity's presenter, which
 * must be an OrderDetailsPresenter or the cast throws. It then picks a view call by email status
 * and platform. The statuses "message" and "switch_off" go to onItemClick, while "unbind" leads to
 * the Gmail or Outlook path with that provider's scopes, or to dismiss for other platforms.
 */
package app.order.details.listener

import app.account.state.EmailSyncManager
import app.analytics.EventTracker
import com.normebex.shopper.views.shipment.detail.order.OrderDetailsActivity
import com.normebex.shopper.views.shipment.detail.order.presenter.OrderDetailsPresenter

class ViewOriginalEmailAction(private val activity: OrderDetailsActivity) : () -> Unit {
    override fun invoke() {
        val presenter = activity.presenter as OrderDetailsPresenter
        val emailData = presenter.orderModel
        if (emailData != null) {
            val status = emailData!!.emailStatus
            val email = emailData!!.emailAddress
            val platform = emailData!!.emailPlatform
            if (status in arrayOf("message", "switch_off")) {
                presenter.view.onItemClick(
                    presenter.orderId,
                    emailData!!.emailAddress,
                    emailData!!.emailPlatform
                )
            } else if ("unbind" == status) {
                val syncManager = EmailSyncManager.SingletonHolder.INSTANCE
                if (syncManager.isGmail(emailData!!.emailPlatform)) {
                    presenter.view.showDetail(
                        email,
                        platform,
                        syncManager.gmailScopes
                    )
                } else if (syncManager.isOutlook(emailData!!.emailPlatform)) {
                    presenter.view.showOptions(
                        email,
                        platform,
                        syncManager.outlookScopes
                    )
                } else {
                    presenter.view.dismiss()
                }
            }
        }
        // The click is tracked in every case, including a null model or an unmatched status.
        EventTracker.trackElementClick("ORDER_DETAILS_VIEW_ORIGINAL_EMAIL")
    }
}

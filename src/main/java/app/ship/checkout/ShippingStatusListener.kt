/*
 * Handles the shipping status view's three actions for ShipDetailFragment, each first logging a
 * fixed page-view key. The actions open an external pickup scheduling page, open the shipment's
 * label, or ask the summary view model to check before shipping again.
 */
package app.ship.checkout

import android.content.Intent
import android.net.Uri
import app.activity.util.ShareUtils
import com.normebex.shopper.views.ship.widget.ShippingStatusView

class ShippingStatusListener(private val fragment: ShipDetailFragment) : ShippingStatusView.ShippingStatusListener {

    override fun onSchedulePickup() {
        fragment.detailViewModel.trackPageView("SHIPPING_DETAIL_SCHEDULE_PICKUP")
        ShareUtils.openUrl(fragment.requireContext(), "https://tools.usps.com/schedule-pickup-steps.htm")
    }

    override fun onPrintLabel() {
        fragment.detailViewModel.trackPageView("SHIPPING_DETAIL_PRINT_LABEL")
        // With no label URL nothing opens, though the page view has already been logged.
        val labelUrl: String = fragment.detailViewModel.shipmentDetailLiveData.value?.labelUrl ?: return
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(labelUrl))

        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // If no installed app can handle the view intent, the URL goes to ShareUtils.openUrl
        // instead.
        if (intent.resolveActivity(fragment.requireContext().packageManager) != null) {
            fragment.startActivity(intent)
        } else {
            ShareUtils.openUrl(fragment.requireContext(), labelUrl)
        }
    }

    override fun onShipAgain() {
        fragment.detailViewModel.trackPageView("SHIPPING_DETAIL_SHIP_AGAIN")
        fragment.summaryViewModel.checkShipConfirm()
    }

}

/*
 * Logs the tapped view's numeric id as a page view, then passes the shipment info value to
 * ShipDetailFragment.showClipboardCopiedSnackbar.
 */
package app.ship.checkout

import android.view.View
import app.ship.adapter.ShipmentInfoAdapter.ShipmentActionListener

class TextCopyListener(private val fragment: ShipDetailFragment) : ShipmentActionListener {
    override fun onAction(view: View, value: String) {
        fragment.detailViewModel.trackPageView(view.id.toString())
        ShipDetailFragment.showClipboardCopiedSnackbar(fragment, value)
    }
}

/*
 * Handles the three contact actions of the shipment detail banner for ShipDetailFragment. Each
 * action first logs the tapped view's numeric id as a page view. It then opens the courier's
 * website, shows the copied-to-clipboard snackbar for a phone value, or launches the courier
 * contact screen.
 */
package app.ship.checkout

import android.view.View
import app.activity.util.ShareUtils
import app.ship.adapter.ShipDetailBannerAdapter
import com.normebex.framework.http.data.tracking.courier.CourierData
import com.normebex.shopper.views.shipment.courier.CourierContactActivity

class CourierContactListener(private val fragment: ShipDetailFragment) : ShipDetailBannerAdapter.BannerActionListener {

    override fun onWebsiteClick(view: View, value: String) {
        fragment.detailViewModel.trackPageView(view.id.toString())
        ShareUtils.openUrl(fragment.requireContext(), value)
    }

    override fun onPhoneClick(view: View, value: String) {
        fragment.detailViewModel.trackPageView(view.id.toString())
        ShipDetailFragment.showClipboardCopiedSnackbar(fragment, value)
    }

    override fun onContactsClick(view: View, value: MutableList<String>, courier: CourierData) {
        fragment.detailViewModel.trackPageView(view.id.toString())
        var originIso3: String? = null
        // The origin country comes from the second displayed checkpoint, at index 1. With zero or
        // one item it stays null, and the passed contact list is not read.
        val currentList = fragment.mCheckingPointAdapter.displayedItems
        if (currentList.size > 1) {
            originIso3 = currentList[1].detail?.countryIso3
        }

        CourierContactActivity.Launcher.start(
            fragment.requireContext(), courier.slug, courier.name, originIso3
        )
    }

}

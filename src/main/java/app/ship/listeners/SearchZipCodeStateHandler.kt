package app.ship.listeners

import app.shipment.state.SearchZipCodeViewState
import com.normebex.shopper.views.ship.SearchZipCodeActivity

/**
 * Shows each search state's rows in the zip code list.
 */
class SearchZipCodeStateHandler(private val activity: SearchZipCodeActivity) : (SearchZipCodeViewState) -> Unit {
    override fun invoke(state: SearchZipCodeViewState) {
        activity.adapter.submitList(state.zipCodeEntityList)
    }
}

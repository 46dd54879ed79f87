/*
 * A no-argument function object that, when invoked, casts the tab fragment's presenter to the
 * tracking-list-tab presenter type and calls selectAll on it.
 */
package app.shipment.tracking

import com.normebex.shopper.views.shipment.contract.TrackingListTabContract

class PresenterRefreshFunction(val fragment: TrackingListTabFragment) : () -> Unit {
    override fun invoke() {
        (fragment.presenter as TrackingListTabContract.AbsTrackingListTabPresenter).selectAll()
    }

}

package app.search.list.listeners

import com.normebex.shopper.views.shipment.search.contract.TrackingListSearchContract
import app.picker.EditTextBinder

/**
 * Asks the presenter to load the search results for the current query.
 */
class SearchRefreshAction(private val fragment: TrackingListSearchFragment) :
    () -> Unit {

    /**
     * Calls the 'setLoadingState' method on the presenter with the current query.
     */
    override fun invoke() {
        // This cast throws ClassCastException if the fragment holds any other presenter type.
        val presenter = fragment.presenter as TrackingListSearchContract.AbsTrackingListSearchPresenter
        val inputWatcher = fragment.searchInputHelper!!
        // The query is read when the refresh runs, not when this action was created.
        val query = EditTextBinder.readText(inputWatcher)
        presenter.setLoadingState(false, query)
    }
}

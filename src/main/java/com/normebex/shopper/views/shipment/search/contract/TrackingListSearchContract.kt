/*
 * Declares the presenter contract for tracking search: a presenter bound to a SearchResultView
 * exposes its result state as LiveData, and has methods to start a query, set loading with an
 * error message, and show result or history lists.
 */
package com.normebex.shopper.views.shipment.search.contract

import app.shipment.list.ShipmentItemEntity
import app.tracking.search.list.view.SearchResultView
import app.feed.list.state.FeedListViewState
import com.normebex.common.mvp.base.view.MvpBasePresenter
import androidx.lifecycle.MutableLiveData

object TrackingListSearchContract {
    abstract class AbsTrackingListSearchPresenter(view: SearchResultView) : MvpBasePresenter<SearchResultView>(view) {
        abstract val searchResults: MutableLiveData<FeedListViewState>
        abstract fun search(query: String)
        abstract fun setLoadingState(isLoading: Boolean, errorMessage: String)
        abstract fun showResults(results: List<ShipmentItemEntity>)
        abstract fun showHistory(results: List<ShipmentItemEntity>)
    }
}

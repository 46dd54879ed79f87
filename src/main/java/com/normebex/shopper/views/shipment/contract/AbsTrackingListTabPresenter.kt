/*
 * Declares the presenter contract for one tracking list tab, bound to a FeedsView. Implementations
 * expose the list state as MutableLiveData and load and page trackings. They also manage a
 * selection mode with select-all, deselect-all and bulk delete, and handle per-item delete,
 * archive, copy and click actions keyed by FeedsTabEnum.
 */
package com.normebex.shopper.views.shipment.contract

import android.view.View
import app.shipment.list.ShipmentItemEntity
import app.feed.list.state.FeedListViewState
import app.feed.view.FeedsView
import com.normebex.common.mvp.base.view.MvpBasePresenter
import com.normebex.framework.constants.FeedsTabEnum
import androidx.lifecycle.MutableLiveData

interface TrackingListTabContract {

    abstract class AbsTrackingListTabPresenter(view:FeedsView) : MvpBasePresenter<FeedsView>(view){

        abstract fun getTrackingListState(): MutableLiveData<FeedListViewState>

        abstract fun loadTrackings()

        /**
         * The result is nullable, so callers must handle null as well as an empty list.
         */
        abstract fun getTrackings(): List<ShipmentItemEntity>?

        abstract fun setTrackings(trackings: List<ShipmentItemEntity>)

        abstract fun updateTrackings(trackings: List<ShipmentItemEntity>)

        abstract fun hasSelection(): Boolean

        abstract fun setSelectionMode(enabled: Boolean)

        abstract fun selectAll()

        abstract fun deselectAll()

        abstract fun deleteSelected()

        abstract fun refresh()

        abstract fun loadMore()

        abstract fun setTrackingSelected(trackingItem: ShipmentItemEntity, selected: Boolean)

        abstract fun onItemClick(feedsTabEnum: FeedsTabEnum, view: View, trackingItem: ShipmentItemEntity)

        abstract fun onTabClick(feedsTabEnum: FeedsTabEnum, view: View)

        abstract fun deleteTracking(id: String)

        abstract fun archiveTracking(id: String)

        abstract fun copyTrackingNumber(number: String)
    }
}

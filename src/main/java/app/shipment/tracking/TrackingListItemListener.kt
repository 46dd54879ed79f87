/*
 * Routes shipment-list row events to a TrackingListTabFragment and its presenter. The fragment's
 * loading flag serves as selection mode: while it is false a tap opens the detail screen, and
 * while it is true a tap toggles the row's multi-select state. Left and right actions open the
 * delete and mark-delivered dialogs, and a swipe puts the parent screen into selection mode before
 * selecting the row.
 */
package app.shipment.tracking

import android.view.View
import app.analytics.EventTracker
import app.shipment.list.ShipmentItemEntity
import app.shipment.list.ShipmentListAdapter
import com.normebex.framework.constants.FeedsTabEnum
import com.normebex.shopper.views.shipment.contract.TrackingListTabContract
import com.normebex.shopper.views.shipment.detail.TrackingDetailActivity
import java.util.HashMap

class TrackingListItemListener(private val fragment: TrackingListTabFragment) : ShipmentListAdapter.ShipmentItemListener {
    override fun onRightAction(view: View, itemEntities: MutableList<ShipmentItemEntity>) = fragment.run { showMarkDeliveredDialog(itemEntities) }

    override fun onItemClick(view: View, itemEntity: ShipmentItemEntity) {
        fragment.run {
            if (!loading) {
                // The detail screen is told whether it was opened from the past-shipments tab or
                // from the normal list.
                val from = if (tabEnum == FeedsTabEnum.PAST) "JUMP_FROM_PAST_SHIPMENTS" else "JUMP_FROM_LIST"
                TrackingDetailActivity.launchWithTracking(requireActivity(), itemEntity.feedId, itemEntity.trackingId, itemEntity.checkPointStatus, itemEntity.trackingNum, from, -1)
                // Rows linked to a website or order also log a view_details event with
                // is_direct_to_website as the string "true" or "false"; all other rows go to the
                // presenter's onItemClick instead.
                if (itemEntity.isWebsiteOrOrderLinked()) {
                    EventTracker.trackElementClick("view_details", HashMap<String, Any?>().apply {
                        this["is_direct_to_website"] = itemEntity.isWebsiteTracking().toString()
                        this["feed_id"] = itemEntity.feedId
                        // Website tracking items log the id under website_tracking_id; others
                        // use tracking_id.
                        if (itemEntity.isWebsiteTracking()) {
                            this["website_tracking_id"] = itemEntity.trackingId
                        } else {
                            this["tracking_id"] = itemEntity.trackingId
                        }
                    })
                } else {
                    (presenter as TrackingListTabContract.AbsTrackingListTabPresenter).onItemClick(tabEnum, view, itemEntity)
                }
            } else {
                (presenter as TrackingListTabContract.AbsTrackingListTabPresenter).setTrackingSelected(itemEntity, !itemEntity.isMultiModeSelected)
            }
        }
    }

    override fun isSelectionMode(): Boolean = fragment.run { loading }

    override fun onLeftAction(view: View, itemEntities: MutableList<ShipmentItemEntity>) = fragment.run { showDeleteDialog(itemEntities) }

    override fun onItemSwipe(v: View, itemEntity: ShipmentItemEntity) {
        fragment.run {
            // Already-selected rows are ignored. Otherwise the parent first enters selection mode
            // for this tab, then the row is marked selected and the presenter handles the tab
            // click.
            if (itemEntity.isMultiModeSelected)
                return
            parentCallback?.showFeedsTab(tabEnum)
            (presenter as TrackingListTabContract.AbsTrackingListTabPresenter).setTrackingSelected(itemEntity, true)
            (presenter as TrackingListTabContract.AbsTrackingListTabPresenter).onTabClick(tabEnum, v)
        }
    }
}

package app.search.list.listeners

import android.view.View
import app.activity.util.ShipmentHelper
import app.analytics.EventTracker
import app.core2.AppUtils
import app.shipment.list.ShipmentItemEntity
import app.shipment.list.ShipmentListAdapter
import com.normebex.NormeBex.R
import com.normebex.shopper.views.shipment.detail.TrackingDetailActivity

/**
 * Listener for individual search result item interactions and clicks.
 *
 * Handles 'Mark as Delivered' and 'Delete' requests on search results by asking the user
 * to confirm them first.
 */
class SearchItemActionListener(val fragment: TrackingListSearchFragment) :
    ShipmentListAdapter.ShipmentItemListener {

    /**
     * [onRightAction]
     *
     * Asks the user to confirm marking the given shipments as delivered.
     *
     * Uses a plural tip when more than one shipment is selected.
     */
    override fun onRightAction(v: View, entities: MutableList<ShipmentItemEntity>) {
        // An empty list is not more than one, so it gets the singular tip, as one shipment does.
        var tip = ""
        if (entities.size > 1) {
            tip = AppUtils.getStringFormatted(
                R.string.shipment_list_item_right_fun_multi_delivered_tip,
                entities.size.toString()
            )
        } else {
            tip = AppUtils.getStringRes(R.string.shipment_list_item_right_fun_delivered_tip)
        }
        // The confirm button hands this same entity list to TrackingListDeleteClickListener.
        // Cancel has no listener, so it only closes the dialog.
        fragment.showCancelableDialog(
            null,
            tip,
            AppUtils.getStringRes(R.string.shipment_clipboard_dialog_mark),
            TrackingListDeleteClickListener(fragment, entities),
            AppUtils.getStringRes(R.string.common_dialog_cancel),
            null,
            false
        )
    }

    /**
     * [onItemClick]
     *
     * Opens the detail screen of the clicked shipment and reports the click,
     * including the search id when one is set.
     */
    override fun onItemClick(v: View, entity: ShipmentItemEntity) {
        // The source tag and request code are passed through unchanged to the detail launch.
        TrackingDetailActivity.launchWithTracking(
            fragment.requireActivity(),
            entity.feedId,
            entity.trackingId,
            entity.checkPointStatus,
            entity.trackingNum,
            "JUMP_FROM_SEARCH",
            10001
        )
        val params: MutableMap<String, Any?> = ShipmentHelper.buildTrackingParams(entity)
        // Only a non-null searchId is sent as "sid". Without one, the click event carries just the
        // tracking params.
        if (null != fragment.searchId) {
            params.put("sid", fragment.searchId!!)
        }
        EventTracker.trackClick("tracking_list_search_item_click", params)
    }

    /**
     * [onLeftAction]
     *
     * Trigger point for shipment deletion actions.
     *
     * Requests user confirmation via [TrackingListConfirmClickListener].
     */
    override fun onLeftAction(v: View, entities: MutableList<ShipmentItemEntity>) {
        // As with the delivered tip, an empty list falls into the singular branch.
        var tip = ""
        if (entities.size > 1) {
            tip = AppUtils.getStringFormatted(
                R.string.shipment_list_item_left_fun_multi_delete_tip,
                entities.size.toString()
            )
        } else {
            tip = AppUtils.getStringRes(R.string.shipment_list_item_left_fun_delete_tip)
        }
        // Deletion happens only if TrackingListConfirmClickListener runs on confirm. Cancel does
        // nothing.
        fragment.showCancelableDialog(
            null,
            tip,
            AppUtils.getStringRes(R.string.shipment_list_item_left_fun_delete),
            TrackingListConfirmClickListener(fragment, entities),
            AppUtils.getStringRes(R.string.common_dialog_cancel),
            null,
            false
        )
    }

    /**
     * Search results always report not being in selection mode.
     */
    override fun isSelectionMode(): Boolean {
        return false
    }

    /**
     * Swiping a search result has no effect.
     */
    override fun onItemSwipe(v: View, entity: ShipmentItemEntity) {
    }
}

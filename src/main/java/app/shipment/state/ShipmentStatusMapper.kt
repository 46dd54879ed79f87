/*
 * Turns shipment status strings into display text and icon drawables. getStatusText reads string
 * resources through AppUtils, while statusIcons is a fixed map from a lowercase status to a
 * drawable id.
 */
package app.shipment.state

import com.normebex.NormeBex.R
import app.core2.AppUtils

object ShipmentStatusMapper {

    /**
     * Lowercases status before matching, so "SHIPPED" gives the shipped text; a null or unlisted
     * status falls to else and returns the create-failed text.
     */
    fun getStatusText(status: String?, isDetailPage: Boolean): String {
        return when (status?.lowercase()) {
            "creating" -> {
                // Only creating chooses between detail-page and list-page text; every other status
                // ignores isDetailPage.
                if (isDetailPage) AppUtils.getStringRes(R.string.shipment_detail_status_creating_text)
                else AppUtils.getStringRes(R.string.shipment_list_status_creating_text)
            }
            "create_failed" -> AppUtils.getStringRes(R.string.shipment_list_status_create_failed_text)
            "created" -> AppUtils.getStringRes(R.string.shipment_list_status_ready_to_ship_text)
            "canceling" -> AppUtils.getStringRes(R.string.shipment_list_status_pending_refund_approval_text)
            "refunding" -> AppUtils.getStringRes(R.string.shipment_list_status_refunding_text)
            "refunded" -> AppUtils.getStringRes(R.string.shipment_list_status_refunded_text)
            "refund_failed" -> AppUtils.getStringRes(R.string.shipment_list_status_refund_failed_text)
            "refund_rejected" -> AppUtils.getStringRes(R.string.shipment_list_status_refund_rejected_text)
            "create_fail_and_refunding_failed" -> {
                // create_fail_and_refunding_failed reuses the refund-failed text, and
                // create_fail_and_refunded below reuses the refunded text.
                AppUtils.getStringRes(R.string.shipment_list_status_refund_failed_text)
            }
            "create_fail_and_refunded" -> AppUtils.getStringRes(R.string.shipment_list_status_refunded_text)
            "shipped" -> AppUtils.getStringRes(R.string.shipment_status_shipped_text)
            else -> AppUtils.getStringRes(R.string.shipment_list_status_create_failed_text)
        }
    }

    /**
     * Keys are lowercase and the map does no lowercasing itself, so callers must pass a lowercase
     * status; shipped has no entry, and get returns null for it.
     */
    val statusIcons = mapOf(
        "creating" to R.drawable.tracking_status_info_received_ic,
        "created" to R.drawable.ship_status_ready_to_ship,
        "create_failed" to R.drawable.ship_status_create_failed,
        "canceling" to R.drawable.ship_status_refunding,
        "refunding" to R.drawable.ship_status_refunding,
        "create_fail_and_refunded" to R.drawable.ship_status_refunded,
        "refunded" to R.drawable.ship_status_refunded,
        "create_fail_and_refunding_failed" to R.drawable.ship_status_refund_failed,
        "refund_failed" to R.drawable.ship_status_refund_failed,
        "refund_rejected" to R.drawable.ship_status_refund_rejected,
    )
}

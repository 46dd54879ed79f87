/*
 * Marks a shipment as shipped through the tracking API. On success, it refreshes the list model
 * and emits a one-time tip message.
 */
package app.ship.model

import app.core2.AppUtils
import app.lifecycle3.OneTimeEvent
import app.shipment.showErrorToast
import app.net.observer.TrackingService
import app.http.retrofit.result.NetworkResult
import com.normebex.NormeBex.R
import com.normebex.framework.http.params.shipping.MarkAsShipmentParams

/**
 *[标记寄件]
 */
suspend fun markAsShippedCoroutine(id: String?, model: ShipListModel) {
    // A null id returns before any request is made.
    id ?: return
    val params = MarkAsShipmentParams(id)
    val result = TrackingService.getInstance().insightApi.markAsShipped(params)
    // Every result reaches showErrorToast before the success check, which only gates the refresh
    // and the tip.
    showErrorToast(result)
    if (result is NetworkResult.Success) {
        val string = AppUtils.getStringRes(R.string.shipment_list_item_shipped_tip)
        model.refresh()
        // Setting value, rather than posting it, makes the tip visible to observers straight away.
        model.messageEvent.value = OneTimeEvent(string)
    }
}

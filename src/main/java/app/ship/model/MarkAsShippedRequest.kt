/*
 * Asks the tracking service to mark a shipment as shipped. On success it passes the response to
 * the detail view model, posts an update event and posts a toast; any other result returns
 * silently.
 */
package app.ship.model

import app.http.retrofit.result.NetworkResult
import app.core2.AppUtils
import app.lifecycle3.OneTimeEvent
import app.net.observer.TrackingService
import com.normebex.NormeBex.R
import com.normebex.framework.http.params.shipping.MarkAsShipmentParams

suspend fun markAsShippedRequest(viewModel: ShipDetailViewModel, shipmentId: String) {
  val shipment = TrackingService.getInstance().insightApi.markAsShipped(MarkAsShipmentParams(shipmentId))
  if (shipment !is NetworkResult.Success) {
    return
  }

  val shipmentData = shipment.value
  viewModel.handleDataFromNet(shipmentData)
  // Id, status and title are null when the body or its shipment data is absent, and they are
  // passed on as null.
  val id: String? = shipmentData?.shipmentData?.shipmentId
  val status = shipmentData?.shipmentData?.status
  val title = shipmentData?.shipmentData?.title
  viewModel.postShipUpdateEvent(id, status, title)

  val tip = AppUtils.getStringRes(R.string.shipment_list_item_shipped_tip)
  // 运行在后台线程，需用 postValue
  viewModel.toastEvent.postValue(OneTimeEvent(tip))
}

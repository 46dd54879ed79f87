/*
 * Cancels a shipment off the main thread and routes the outcome into ShipDetailViewModel. run
 * switches to Dispatchers.IO and hands the work to a nested handler, which calls the remote cancel
 * endpoint with the shipment id and branches on the NetworkResult. Success passes the returned
 * data to the view model and posts an update event, while errors end in a toast event or
 * showErrorToast.
 */
package app.ship.model

import app.http.retrofit.result.NetworkResult
import app.shipment.showErrorToast
import app.lifecycle3.OneTimeEvent
import app.core2.AppUtils
import com.normebex.framework.http.params.shipping.ShipmentOperateParams
import com.normebex.NormeBex.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CancelShipmentCoroutine(private val viewModel: ShipDetailViewModel, private val shipmentId: String) {

    suspend fun run() {
        // Everything in the handler runs on the IO dispatcher, including the view-model calls, so
        // LiveData is updated with postValue rather than setValue.
        withContext(Dispatchers.IO) {
            CancelShipmentResultHandler(viewModel, shipmentId).handle()
        }
    }

    private class CancelShipmentResultHandler(private val viewModel: ShipDetailViewModel, private val shipmentId: String) {

        suspend fun handle() {
            val result =
                viewModel.service.remoteDataSource.cancelShipment(ShipmentOperateParams(shipmentId))
            when (result) {
                is NetworkResult.Success -> {
                    // result.value may be null; it still goes to handleDataFromNet, and the event
                    // fields below then become null.
                    val shipmentsData = result.value
                    viewModel.handleDataFromNet(shipmentsData)

                    // The update event is posted even when the response carries no shipment data.
                    viewModel.postShipUpdateEvent(
                        shipmentsData?.shipmentData?.shipmentId,
                        shipmentsData?.shipmentData?.status,
                        shipmentsData?.shipmentData?.title
                    )
                }
                is NetworkResult.ApiError -> when (result.code) {
                    // Two API error codes map to specific string resources wrapped in
                    // OneTimeEvent; any other ApiError code, and any non-Success, non-ApiError
                    // result, falls back to showErrorToast.
                    42243 -> viewModel.toastEvent.postValue(OneTimeEvent(AppUtils.getStringRes(R.string.ship_can_not_cancel_order_error)))
                    50002 -> viewModel.toastEvent.postValue(
                        OneTimeEvent(AppUtils.getStringRes(R.string.ship_invalid_order_details_error)))
                    else -> showErrorToast(result)
                }
                else -> showErrorToast(result)
            }
        }
    }
}

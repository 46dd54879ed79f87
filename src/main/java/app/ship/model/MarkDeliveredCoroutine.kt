/*
 * Marks one shipment as delivered. The outer run moves the work onto Dispatchers.IO and hands it
 * to the nested request class. That class builds the parameters and calls the tracking API. On
 * success it feeds the reply to the detail view model, posts an EventInfo on the EventBus and
 * posts a toast. Any non-success result is ignored here.
 */
package app.ship.model

import app.http.retrofit.result.NetworkResult
import app.lifecycle3.OneTimeEvent
import app.model.event.EventInfo
import app.net.observer.TrackingService
import app.core2.AppUtils
import app.ship.repository.ShipDetailRemoteDataSourceStub
import com.normebex.NormeBex.R
import com.normebex.framework.http.params.shipping.MarkAsShipmentParams
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import java.util.Objects

class MarkDeliveredCoroutine(
    private val viewModel: ShipDetailViewModel,
    private val shipmentId: String?
) {
    suspend fun run() {
        withContext(Dispatchers.IO) {
            val coroutine: MarkDeliveredRequestCoroutine =
                MarkDeliveredRequestCoroutine(viewModel, shipmentId)
            coroutine.run()
        }
    }

    class MarkDeliveredRequestCoroutine(
        private val viewModel: ShipDetailViewModel,
        private val shipmentId: String?
    ) {
        suspend fun run() {
            val dataSource = viewModel.service.remoteDataSource
            Objects.requireNonNull(dataSource as ShipDetailRemoteDataSourceStub)
            // A null shipmentId returns before any request is made, so nothing is posted.
            val params = MarkAsShipmentParams(shipmentId ?: return)
            TrackingService.getInstance().insightApi.markAsDelivered(params).also {
                if (it is NetworkResult.Success) {
                    val info = it.value
                    viewModel.handleDataFromNet(info)
                    val realShipmentId = info?.shipmentData?.shipmentId
                    val shipStatus = info?.shipmentData?.status
                    val title = info?.shipmentData?.title
                    // The action carries the id from the reply, which may be null, not the id
                    // passed in.
                    EventBus.getDefault()
                        .post(EventInfo(2).apply {
                            action = realShipmentId
                        })
                    val text = AppUtils.getStringRes(R.string.shipment_list_item_delivered_tip)
                    // postValue rather than setValue, because this runs on an IO thread.
                    viewModel.toastEvent.postValue(OneTimeEvent(text))
                }
            }
        }
    }
}

/*
 * Forwards the cancel params unchanged to the insight API of the shared TrackingService instance
 * and returns its NetworkResult as is, with no caching, retry or local write.
 */
package app.ship.repository

import app.data.source.RemoteDataSource
import app.http.retrofit.result.NetworkResult
import app.net.observer.TrackingService
import com.normebex.framework.http.data.shipping.ShipmentsData
import com.normebex.framework.http.params.shipping.ShipmentOperateParams

/**
 * The label detail page's remote source: cancelling a label (shipments/cancel).
 */
class ShipDetailRemoteDataSourceStub : RemoteDataSource {

    suspend fun cancelShipment(params: ShipmentOperateParams): NetworkResult<ShipmentsData> =
        TrackingService.getInstance().insightApi.cancelShipment(params)
}

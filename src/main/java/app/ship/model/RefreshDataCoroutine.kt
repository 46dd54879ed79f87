/*
 * Refreshes a shipment's detail by asking the view model, on the IO dispatcher, to fetch the
 * shipment with the given id from remote with loading shown; the caller suspends until the fetch
 * returns.
 */
package app.ship.model

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class RefreshDataCoroutine(private val viewModel: ShipDetailViewModel, private val shipId: String) {
    suspend operator fun invoke() = withContext(Dispatchers.IO) {
        RefreshDataInnerCoroutine(viewModel, shipId)()
    }

    private class RefreshDataInnerCoroutine(private val viewModel: ShipDetailViewModel, private val shipId: String) {
        suspend operator fun invoke() {
            viewModel.fetchShipmentFromRemote(shipId, showLoading = true)
        }
    }
}

/*
 * Runs the mark-as-shipped request on the IO dispatcher and suspends until it finishes.
 */
package app.ship.model

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun markAsShippedCoroutine2(viewModel: ShipDetailViewModel, shipmentId: String) {
  withContext(Dispatchers.IO) {
    markAsShippedRequest(viewModel, shipmentId)
  }
}

/*
 * Clears the detail view model's loading flag by calling setLoadingState(false).
 */
package app.ship.model

class CancelShipmentFinalizer(private val viewModel: ShipDetailViewModel) {

    fun run() {
        viewModel.setLoadingState(false)
    }
}

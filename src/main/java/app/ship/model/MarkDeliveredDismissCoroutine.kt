/*
 * Clears the detail view model's loading state through setLoadingState(false).
 */
package app.ship.model

class MarkDeliveredDismissCoroutine(private val viewModel: ShipDetailViewModel) {

    fun run() {
        viewModel.setLoadingState(false)
    }
}

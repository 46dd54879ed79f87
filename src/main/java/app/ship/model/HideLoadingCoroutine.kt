/*
 * Switches the detail view model's loading flag off, without suspending.
 */
package app.ship.model

fun hideLoadingCoroutine(shipmentDetailVM: ShipDetailViewModel) {
  shipmentDetailVM.setLoadingState(false)
}

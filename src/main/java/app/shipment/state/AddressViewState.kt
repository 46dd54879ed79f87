/*
 * Carries a single loading flag for address view state, false by default.
 */
package app.shipment.state

data class AddressViewState (val showLoading:Boolean = false)

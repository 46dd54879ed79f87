/*
 * Carries a single loading flag for checkout view state, false unless set.
 */
package app.shipment.state

data class CheckoutViewState (val showLoading:Boolean = false)

/*
 * Screen state for a rate: loading state, optional rate, unavailability.
 */
package app.shipment.state

data class RateViewState(
    val state: LoadingState = LoadingState.DEFAULT,
    val rateViewEntity: RateViewEntity? = null,
    val unavailable: Boolean = false,
)

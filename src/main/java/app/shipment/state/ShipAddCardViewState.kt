/*
 * Four flags for the add-card form, all false by default.
 */
package app.shipment.state

data class ShipAddCardViewState(
    val isCardNumberV: Boolean = false,
    val isPostalV: Boolean = false,
    val postalCodeRequired: Boolean = false,
    val isLoading: Boolean = false,
)

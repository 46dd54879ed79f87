/*
 * Wraps a nullable list of ShipPlaceholderEntity values under addCardEntityList.
 */
package app.shipment.state

import app.ship.entity.ShipPlaceholderEntity

data class PaymentViewState(
    val addCardEntityList: List<ShipPlaceholderEntity>?
)

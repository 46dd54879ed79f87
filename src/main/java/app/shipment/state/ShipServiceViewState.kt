/*
 * Holds a load-UI flag and a ship service list, neither defaulted.
 */
package app.shipment.state

import app.ship.entity.ShipServiceEntity

data class ShipServiceViewState(
    val loadUi: Boolean,
    val serviceList: List<ShipServiceEntity>
)

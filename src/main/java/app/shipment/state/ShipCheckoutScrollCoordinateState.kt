/*
 * Stores horizontal and vertical checkout scroll offsets, both starting at zero.
 */
package app.shipment.state

data class ShipCheckoutScrollCoordinateState(
    val scrollX: Int = 0,
    val scrollY: Int = 0,
)

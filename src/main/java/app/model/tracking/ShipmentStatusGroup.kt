/*
 * Shipment status groups, each paired with the lowercase string used as its API value.
 */
package app.model.tracking

enum class ShipmentStatusGroup(val apiValue: String) {
    CURRENT("current"),
    PAST("past"),
    SHIPPING("shipping"),
    READY_TO_SHIP("ready_to_ship"),
    DELIVERED("delivered");

    companion object
}

package app.ship.entity

/**
 * With the default id, any two instances compare equal.
 */
data class ShipListEmptyEntity(val id: Int = 0)

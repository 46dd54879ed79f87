/*
 * Immutable pairing of an id and a count, both defaulting to zero.
 */
package app.ship.entity

data class ShipListEmptyEntity(val entityId: Int = 0, val count: Int = 0)

/*
 * Stateless marker type with no fields; instances compare by reference.
 */
package app.ship.entity

class ShipPlaceholderEntity

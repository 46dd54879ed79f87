/*
 * Gives two route directions as an enum: FROM and TO.
 */
package app.shipment.state

enum class RouteDirection{
    FROM,
    TO
}

/*
 * Describes one shipping service option as display strings; viewType defaults to 10 and the
 * divider is hidden by default.
 */
package app.ship.entity

data class ShipServiceEntity(
    val viewType: Int = 10,
    val serviceTypeName: String? = null,
    val serviceTypeSize: String? = null,
    val icon: String? = null,
    val name: String? = null,
    val price: String? = null,
    val time: String? = null,
    val otherPrice: String? = null,
    val showDividerView: Boolean = false
)

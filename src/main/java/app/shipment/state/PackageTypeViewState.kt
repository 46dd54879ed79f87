/*
 * Holds a showDialog flag and a PackageTypeEntity list, which default to false and empty.
 */
package app.shipment.state

import com.normebex.shopper.views.ship.state.PackageTypeEntity

data class PackageTypeViewState(
    val showDialog: Boolean = false,
    val list: List<PackageTypeEntity> = emptyList()
)

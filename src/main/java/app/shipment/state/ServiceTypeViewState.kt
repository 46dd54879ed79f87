/*
 * Tracks whether the service type dialog shows, plus its optional list.
 */
package app.shipment.state

import com.normebex.shopper.views.ship.state.ServiceTypeEntity

data class ServiceTypeViewState(
    val showDialog: Boolean = false,
    val list: List<ServiceTypeEntity>? = null,
)

/*
 * Pairs an optional service type with availability, which defaults to true.
 */
package app.shipment.state

import com.normebex.shopper.views.ship.state.ServiceTypeEntity

data class ServiceTypeEntityViewState(
    val available: Boolean = true,
    val serviceTypeEntity: ServiceTypeEntity? = null
)

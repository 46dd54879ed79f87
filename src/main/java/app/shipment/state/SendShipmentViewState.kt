/*
 * Holds send shipment entries, empty until a list is supplied.
 */
package app.shipment.state

import com.normebex.shopper.views.ship.model.adapter.entity.SendShipmentEntity

data class SendShipmentViewState(
    val sendShipmentEntityList: List<SendShipmentEntity> = ArrayList(),
)

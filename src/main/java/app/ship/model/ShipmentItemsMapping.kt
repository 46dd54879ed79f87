/*
 * Converts a possibly null shipment list response into shipment links through ShipmentMapper.
 */
package app.ship.model

import app.shipping.bean.ShipmentLink
import app.shipping.mapper.ShipmentMapper
import com.normebex.framework.http.data.shipping.ShipListData

fun shipmentItemsMapping(data: ShipListData?): List<ShipmentLink> {
    return ShipmentMapper.toShipmentItems(data)
}

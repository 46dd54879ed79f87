package com.normebex.framework.http.params.shipping

import b.j.e.v.b_2

/**
 * Holds only the shipment id, which is non-null but may be empty.
 */
data class ShipmentOperateParams(
    @b_2("shipment_id")
    val shipmentId: String
)

package com.normebex.framework.http.params.shipping

import b.j.e.v.b_2

/**
 * All four parts are required; none has a default value.
 */
data class Shipment(
    @b_2("ship_from")
    val shipFrom: ShippingAddress,
    @b_2("ship_to")
    val shipTo: ShippingAddress,
    @b_2("weight")
    val weight: Weight,
    @b_2("dimension")
    val dimension: Dimension
)

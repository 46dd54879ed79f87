/*
 * Gson request body for one shipment: origin and destination addresses plus the parcel's Weight
 * and Dimension, all declared non-null.
 */
package com.normebex.framework.http.params.shipping

import com.google.gson.annotations.SerializedName

data class Shipment(
    @SerializedName("ship_from")
    val shipFrom: ShippingAddress,
    @SerializedName("ship_to")
    val shipTo: ShippingAddress,
    @SerializedName("weight")
    val weight: Weight,
    @SerializedName("dimension")
    val dimension: Dimension
)

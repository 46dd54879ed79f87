/*
 * Pairs one shipment record with its tracking item, both read from the same JSON object.
 */
package com.normebex.framework.http.data.shipping

import com.google.gson.annotations.SerializedName
import com.normebex.framework.http.data.tracking.detail.TrackingItemData

/**
 * Either half may be null independently of the other.
 */
data class ShipmentsData(
    @SerializedName("shipment")
    val shipmentData: ShipData?,

    @SerializedName("tracking")
    val trackingItemData: TrackingItemData?
)

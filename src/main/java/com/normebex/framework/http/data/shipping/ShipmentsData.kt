package com.normebex.framework.http.data.shipping

import b.j.e.v.SerializedName
import com.normebex.framework.http.data.tracking.detail.TrackingItemData

/**
 * Pairs one shipment with its tracking; either may be null independently.
 */
data class ShipmentsData(
    @SerializedName("shipment")
    val shipmentData: ShipData?,

    @SerializedName("tracking")
    val trackingItemData: TrackingItemData?
)

/*
 * Pairs a status and tracking number with courier data; every field is required but nullable.
 */
package app.ship.entity

import com.normebex.framework.http.data.tracking.courier.CourierData

data class ShipTrackBannerEntity(
    val status: String?,
    val trackingNumber: String?,
    val data: CourierData?
)

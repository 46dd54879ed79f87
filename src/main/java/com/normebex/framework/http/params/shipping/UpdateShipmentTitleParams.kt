/*
 * Gson request body carrying a new title and the shipment_id it applies to.
 */
package com.normebex.framework.http.params.shipping

import com.google.gson.annotations.SerializedName

data class UpdateShipmentTitleParams(
    @SerializedName("title")
    val title: String,
    @SerializedName("shipment_id")
    val shipmentId: String,
)

/*
 * Gson request body that identifies an existing shipment by its shipment_id string.
 */
package com.normebex.framework.http.params.shipping

import com.google.gson.annotations.SerializedName

data class ShipmentOperateParams(
    @SerializedName("shipment_id")
    val shipmentId: String
)

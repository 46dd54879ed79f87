/*
 * Gson maps this request body, which carries the id of one shipment.
 */
package com.normebex.framework.http.params.shipping

import com.google.gson.annotations.SerializedName

data class MarkAsShipmentParams(
        @SerializedName("shipment_id")
        val shipmentId: String
)

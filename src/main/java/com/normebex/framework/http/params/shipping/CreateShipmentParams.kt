/*
 * Gson maps this shipment creation request; only serviceType is required, while ship data, paper
 * size and the untyped options list may be null.
 */
package com.normebex.framework.http.params.shipping

import com.google.gson.annotations.SerializedName

data class CreateShipmentParams(
    @SerializedName("service_type")
    val serviceType: String,
    @SerializedName("ship_data")
    val shipData: String?,
    @SerializedName("paper_size")
    val paperSize: String?,
    @SerializedName("service_options")
    val serviceOptions: List<Any>?
)

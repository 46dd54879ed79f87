/*
 * Gson maps this rate request, which pairs a Shipment with a shipping date, a box type and a flag
 * for whether payment is included.
 */
package com.normebex.framework.http.params.shipping

import com.google.gson.annotations.SerializedName

data class CalculateRateParams(
        @SerializedName("shipment")
        val shipment: Shipment,
        @SerializedName("shipping_date")
        val shippingDate: String,
        @SerializedName("box_type")
        val boxType: String,
        @SerializedName("with_payment")
        val withPayment: Boolean
)

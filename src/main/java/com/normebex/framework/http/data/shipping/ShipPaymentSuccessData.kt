/*
 * Wraps a single nullable shipment read from the "shipment" key.
 */
package com.normebex.framework.http.data.shipping

import com.google.gson.annotations.SerializedName

data class ShipPaymentSuccessData(

    @SerializedName("shipment")
    val shipment: PaymentShipmentData?
)

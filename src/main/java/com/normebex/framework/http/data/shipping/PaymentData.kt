package com.normebex.framework.http.data.shipping

import com.google.gson.annotations.SerializedName

/**
 * The payment of a shipment.
 */
data class PaymentData(
    @SerializedName("payment_id")
    val paymentId: String?,
    @SerializedName("external_payment_id")
    val externalPaymentId: String?
)

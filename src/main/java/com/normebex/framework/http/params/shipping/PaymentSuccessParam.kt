/*
 * Gson maps this request body, which carries one non-null payment intent id.
 */
package com.normebex.framework.http.params.shipping

import com.google.gson.annotations.SerializedName

data class PaymentSuccessParam(
    @SerializedName("payment_intent_id")
    val paymentIntentId: String
)

/*
 * Gson maps this payment intent id and key, which are both nullable and default to null.
 */
package com.normebex.framework.http.params.shipping

import com.google.gson.annotations.SerializedName

data class PaymentIntent(
        @SerializedName("payment_intent_id")
        val paymentIntentId: String? = null,
        @SerializedName("payment_intent_key")
        val paymentIntentKey: String? = null
) {

    /**
     * This is true only when both values are non-null and non-empty, so an empty key alone makes
     * it false.
     */
    val isValid: Boolean
        get() {
            return !paymentIntentId.isNullOrEmpty() && !paymentIntentKey.isNullOrEmpty()
        }
}

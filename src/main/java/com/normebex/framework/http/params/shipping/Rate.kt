/*
 * Gson-mapped shipping rate that bundles service, box and date strings with a nested Price and
 * PaymentIntent; isValid delegates to both nested checks.
 */
package com.normebex.framework.http.params.shipping

import com.google.gson.annotations.SerializedName

data class Rate(
    @SerializedName("service_type")
    val serviceType: String? = null,
    @SerializedName("box_type")
    val boxType: String? = null,
    @SerializedName("expected_date")
    val expectedDate: String? = null,
    @SerializedName("total_price")
    val totalPrice: Price? = null,
    @SerializedName("payment_intent")
    val paymentIntent: PaymentIntent? = null
) {
    /**
     * Each text field must be non-empty; a null totalPrice or paymentIntent makes its "== true"
     * comparison false, so missing nested objects fail instead of throwing.
     */
    fun isValid(): Boolean {
        return !serviceType.isNullOrEmpty()
                && !boxType.isNullOrEmpty()
                && !expectedDate.isNullOrEmpty()
                && totalPrice?.isValid() == true
                && paymentIntent?.isValid == true
    }
}

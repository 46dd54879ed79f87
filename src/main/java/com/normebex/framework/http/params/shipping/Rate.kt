package com.normebex.framework.http.params.shipping

import b.j.e.v.b_2

data class Rate(
    @b_2("service_type")
    val serviceType: String? = null,
    @b_2("box_type")
    val boxType: String? = null,
    @b_2("expected_date")
    val expectedDate: String? = null,
    @b_2("total_price")
    val totalPrice: Price? = null,
    @b_2("payment_intent")
    val paymentIntent: PaymentIntent? = null
) {
    /**
     * Needs all three strings non-empty and both nested objects present and valid; a null
     * totalPrice or paymentIntent gives false.
     */
    fun isValid(): Boolean {
        return !serviceType.isNullOrEmpty()
                && !boxType.isNullOrEmpty()
                && !expectedDate.isNullOrEmpty()
                && totalPrice?.isValid() == true
                && paymentIntent?.isValid() == true
    }
}

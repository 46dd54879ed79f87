package com.normebex.framework.http.params.shipping

import b.j.e.v.b_2

data class Price(
    @b_2("amount")
    val amount: String? = null,
    @b_2("currency")
    val currency: String? = null
) {
    /**
     * True only when amount and currency are both non-null and non-empty; amount is never parsed.
     */
    fun isValid(): Boolean {
        return !amount.isNullOrEmpty() && !currency.isNullOrEmpty()
    }
}

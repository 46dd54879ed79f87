/*
 * Gson-mapped price whose amount and currency both arrive as strings.
 */
package com.normebex.framework.http.params.shipping

import com.google.gson.annotations.SerializedName

data class Price(
    @SerializedName("amount")
    val amount: String? = null,
    @SerializedName("currency")
    val currency: String? = null
) {
    /**
     * True only when both strings are non-null and non-empty; the amount is never parsed as a
     * number.
     */
    fun isValid(): Boolean {
        return !amount.isNullOrEmpty() && !currency.isNullOrEmpty()
    }
}

/*
 * Gson maps this response, which holds a rates list that stays null when the JSON has no rates
 * key.
 */
package com.normebex.framework.http.params.shipping

import com.google.gson.annotations.SerializedName

data class CalculateRateData(
    @SerializedName("rates")
    val rates: List<Rate>? = null
)

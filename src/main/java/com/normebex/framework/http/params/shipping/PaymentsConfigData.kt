/*
 * Gson-mapped holder for the "stripe" block; the field stays null when absent.
 */
package com.normebex.framework.http.params.shipping

import com.google.gson.annotations.SerializedName

data class PaymentsConfigData(
    @SerializedName("stripe")
    val stripe: Stripe? = null
)

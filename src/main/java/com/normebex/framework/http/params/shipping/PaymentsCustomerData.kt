/*
 * Gson-mapped wrapper around a single "customer" object, null when the key is missing.
 */
package com.normebex.framework.http.params.shipping

import com.google.gson.annotations.SerializedName

data class PaymentsCustomerData(
    @SerializedName("customer")
    val customer: Customer? = null
)

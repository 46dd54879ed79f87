/*
 * Gson maps this customer reference; its three ids all default to null, so callers can supply any
 * subset of them.
 */
package com.normebex.framework.http.params.shipping

import com.google.gson.annotations.SerializedName

data class Customer(
        @SerializedName("customer_id")
        val customerId: String? = null,
        @SerializedName("platform")
        val platform: String? = null,
        @SerializedName("external_customer_id")
        val externalCustomerId: String? = null
)

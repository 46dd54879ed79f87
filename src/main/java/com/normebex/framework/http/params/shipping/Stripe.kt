/*
 * Gson-mapped holder for the Stripe publish_key, left null when the response omits it.
 */
package com.normebex.framework.http.params.shipping

import com.google.gson.annotations.SerializedName

data class Stripe(
    @SerializedName("publish_key")
    val publishKey: String? = null
)

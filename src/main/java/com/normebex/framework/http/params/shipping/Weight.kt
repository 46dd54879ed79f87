/*
 * Gson body for a weight given as a float value with its unit string.
 */
package com.normebex.framework.http.params.shipping

import com.google.gson.annotations.SerializedName

data class Weight(
    @SerializedName("value")
    val value: Float,
    @SerializedName("unit")
    val unit: String
)

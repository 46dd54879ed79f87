/*
 * Gson-mapped weight reading with a nullable unit name and a numeric value.
 */
package com.normebex.framework.http.data.shipping

import com.google.gson.annotations.SerializedName

data class Weight(
    @SerializedName("unit")
    val unit: String?,
    @SerializedName("value")
    val value: Float
)

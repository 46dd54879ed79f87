/*
 * Gson maps this box size: three whole-number measures plus one unit string that applies to all of
 * them.
 */
package com.normebex.framework.http.params.shipping

import com.google.gson.annotations.SerializedName

data class Dimension(
        @SerializedName("width")
        val width: Int,
        @SerializedName("height")
        val height: Int,
        @SerializedName("depth")
        val depth: Int,
        @SerializedName("unit")
        val unit: String
)

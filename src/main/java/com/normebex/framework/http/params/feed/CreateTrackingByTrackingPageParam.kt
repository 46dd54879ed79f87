/*
 * Gson body carrying the single required url of a tracking page.
 */
package com.normebex.framework.http.params.feed

import com.google.gson.annotations.SerializedName

data class CreateTrackingByTrackingPageParam(
    @SerializedName("url")
    val url: String
)

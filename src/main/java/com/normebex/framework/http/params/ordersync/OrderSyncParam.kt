/*
 * Gson-serialized order sync request carrying a page's url, html and headers.
 */
package com.normebex.framework.http.params.ordersync

import com.google.gson.annotations.SerializedName

data class OrderSyncParam(
    @SerializedName("url")
    val url: String,
    @SerializedName("html")
    val html: String,
    @SerializedName("platform")
    val platform: String,
    @SerializedName("sync_id")
    val syncId: String,
    @SerializedName("headers")
    val headers: List<Header>,
    @SerializedName("result")
    val result: String?,
    @SerializedName("url_type")
    val urlType: String
) {
    /**
     * False when html or platform is empty; other fields are not checked.
     */
    fun isParamsValid() = html.isNotEmpty() && platform.isNotEmpty()
}

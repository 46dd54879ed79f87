/*
 * Gson maps the platforms list and js_version string into this holder; either stays null when
 * missing.
 */
package com.normebex.framework.http.data.connector

import com.google.gson.annotations.SerializedName

data class ConnectorPlatformData(
    @SerializedName("platforms")
    var platforms: List<ConnectorPlatformItemData>? = null,
    @SerializedName("js_version")
    var jsVersion: String? = null
)

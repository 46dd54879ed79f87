/*
 * Describes one platform entry parsed from JSON; isParamsValid checks its required string fields.
 */
package com.normebex.framework.http.data.connector

import app.util2.ViewUtils
import com.google.gson.annotations.SerializedName

data class ConnectorPlatformItemData(
    @SerializedName("platform")
    var platform: String? = null,
    @SerializedName("title")
    var title: String? = null,
    @SerializedName("icon")
    var icon: String? = null,
    @SerializedName("init_url")
    var initUrl: String? = null,
    @SerializedName("login_url")
    var loginUrl: String? = null
) {
    /**
     * Only platform, title, icon and initUrl are passed to ViewUtils.allNotEmpty, so loginUrl
     * never affects the result.
     */
    fun isParamsValid(): Boolean {
        return ViewUtils.allNotEmpty(platform, title, icon, initUrl)
    }
}

package com.normebex.framework.http.data.connector

import app.common.util.validation.ValidationUtils
import b.k.e.v.b_2

data class ConnectorPlatformItemData(
    @b_2("platform")
    var platform: String? = null,
    @b_2("title")
    var title: String? = null,
    @b_2("icon")
    var icon: String? = null,
    @b_2("init_url")
    var initUrl: String? = null,
    @b_2("login_url")
    var loginUrl: String? = null
) {
    /**
     * loginUrl is not among the checked values, so an item lacking it can still pass.
     */
    fun isParamsValid(): Boolean {
        return ValidationUtils.areAllNotEmpty(platform, title, icon, initUrl)
    }
}

package com.normebex.framework.http.data.connector

import b.k.e.v.b_2

/**
 * Every field defaults to null, so callers must handle a missing platform list.
 */
data class ConnectorPlatformData(
    @b_2("platforms")
    var platforms: List<ConnectorPlatformItemData>? = null,
    @b_2("js_version")
    var jsVersion: String? = null
)

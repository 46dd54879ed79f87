package com.normebex.framework.http.params.feed

import b.j.e.v.b_2

/**
 * url is non-null, so every instance must be given one.
 */
data class CreateTrackingByTrackingPageParam(
    @b_2("url")
    val url: String
)

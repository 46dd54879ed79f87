package com.normebex.framework.http.data.tracking

import b.k.e.v.b_2

/**
 * Both values are nullable, so either may be missing from a pair.
 */
data class ReplaceRegexData(
    @b_2("regex")
    val regex: String? = null,
    @b_2("replace_to")
    val replaceTo: String? = null
)

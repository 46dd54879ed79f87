/*
 * Pairs a regex string from JSON with its replace_to text; both may be null.
 */
package com.normebex.framework.http.data.tracking

import com.google.gson.annotations.SerializedName

data class ReplaceRegexData(
    @SerializedName("regex")
    val regex: String? = null,
    @SerializedName("replace_to")
    val replaceTo: String? = null
)

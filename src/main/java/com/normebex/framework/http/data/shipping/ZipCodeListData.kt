/*
 * Wraps the JSON "list" array of zip code search results, which may be null.
 */
package com.normebex.framework.http.data.shipping

import com.google.gson.annotations.SerializedName

data class ZipCodeListData(
    @SerializedName("list")
    val zipCodeListData: List<SearchZipCodeData>?
)

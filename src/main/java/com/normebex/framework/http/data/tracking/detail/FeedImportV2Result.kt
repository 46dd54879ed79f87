/*
 * Gson-mapped response carrying an optional feed detail and an optional redirect, whose url
 * getScheme turns into an Android Uri.
 */
package com.normebex.framework.http.data.tracking.detail

import android.net.Uri
import com.google.gson.annotations.SerializedName

data class FeedImportV2Result(
        @SerializedName("feed")
        val feed: FeedDetailData?,

        @SerializedName("redirect")
        val redirect: Redirect?
) {

    fun getScheme(): Uri? {
        // A missing redirect or a null or empty url returns null before Uri.parse runs, and any
        // throwable from parsing is also reported as null.
        if (redirect == null || redirect.url.isNullOrEmpty()) {
            return null
        }
        return try {
            Uri.parse(redirect.url)
        } catch (e: Throwable) {
            null
        }
    }

    data class Redirect(
            @SerializedName("url")
            val url: String?
    )
}

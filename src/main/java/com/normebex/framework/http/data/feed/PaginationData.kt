/*
 * Gson model for the feed's next_cursor string, which is null when the response omits it.
 */
package com.normebex.framework.http.data.feed

import com.google.gson.annotations.SerializedName

data class PaginationData(
    @SerializedName("next_cursor")
    val nextCursor: String?
) {
    override fun toString(): String {
        return "PaginationData(nextCursor=$nextCursor)"
    }
}

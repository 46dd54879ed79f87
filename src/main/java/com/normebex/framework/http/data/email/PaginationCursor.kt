/*
 * Gson model that reads next_cursor from an email listing response, and is null when the response
 * omits it.
 */
package com.normebex.framework.http.data.email

import com.google.gson.annotations.SerializedName

data class PaginationCursor(
    @SerializedName("next_cursor")
    val nextCursor: String?
){
    override fun toString(): String {
        return "PaginationCursor(nextCursor=$nextCursor)"
    }
}

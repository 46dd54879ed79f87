/*
 * Gson model for a list of email messages paired with a pagination cursor; both fields may be
 * null.
 */
package com.normebex.framework.http.data.email

import com.google.gson.annotations.SerializedName

data class ListMessageResult(
    @SerializedName("messages")
    val messages: List<EmailBodyData>?,
    @SerializedName("pagination")
    val pagination: PaginationCursor?
) {
    override fun toString(): String {
        return "ListMessageResult(messages=$messages, pagination=$pagination)"
    }
}

/*
 * Gson request body for a review; rating has no SerializedName, so Gson uses the field name
 * rating.
 */
package com.normebex.framework.http.params.review

import com.google.gson.annotations.SerializedName

data class CreateReviewParam(
    @SerializedName("tracking_id")
    val trackingId: String,
    val rating: Int,
    @SerializedName("quick_comments")
    val tags: List<String?>? = null,
    @SerializedName("detail_comment")
    val detailComment: String? = null
)

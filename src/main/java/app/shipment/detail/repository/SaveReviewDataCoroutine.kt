/*
 * Builds a Review record for a tracking from the review response and writes it under
 * TrackingStore.reviewLock, the same lock that getReviewBean reads under.
 */
package app.shipment.detail.repository

import app.shipping.bean.Review
import app.tracking.store.TrackingStore
import com.normebex.framework.http.data.tracking.detail.ReviewDetailData

// Stores the review of the tracking, replacing any earlier one.
class SaveReviewDataCoroutine(private val trackingId: String, private val reviewData: ReviewDetailData) {

    operator fun invoke() {
        val review = Review()
        review.code = trackingId
        review.name = trackingId
        review.enabled = true
        review.sortOrder = reviewData.rating
        // Tags are joined with commas, so ["fast","polite"] becomes "fast,polite"; null tags give
        // an empty string.
        review.description = reviewData.tags?.joinToString(separator = ",") ?: ""
        review.iconUrl = reviewData.detailComment ?: ""
        review.selected = true
        synchronized(TrackingStore.reviewLock) {
            TrackingStore.getReviewDao().insertOrReplaceInTx(review)
        }
    }

}

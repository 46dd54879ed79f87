package app.shipment.detail.model

import app.data.state.BaseLiveDataState
import app.data.state.LoadState
import app.api.review.ReviewApi
import app.shipment.detail.repository.SaveReviewDataCoroutine
import app.http.retrofit.result.NetworkResult
import com.normebex.framework.http.data.tracking.detail.ReviewDetailData
import app.net.observer.TrackingService
import app.shipment.showErrorToast
import com.normebex.shopper.views.shipment.adapter.ReviewEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Uses the locally stored review when there is one, otherwise loads it remotely and stores it
suspend fun TrackingReviewDetailViewModel.fetchReviewDetail(trackingId: String) {
    val localReviewBean =
        repository.localDataSource.getReviewBean(trackingId)
    // A selected local review is shown as is; an unselected one makes the review load remotely
    // instead.
    if (localReviewBean.selected) {
        // A null or empty tag string gives an empty list rather than one blank tag. The stored
        // bean carries the comma-joined tags in description.
        val detailTags = localReviewBean.description
            .takeUnless { it.isNullOrEmpty() }?.split(",").orEmpty()
        // The stored bean carries the rating in sortOrder and the comment in iconUrl.
        val rating = localReviewBean.sortOrder
        val detailEntity = ReviewEntity(
            enable = true,
            rating = rating,
            tags = detailTags,
            detailComment = localReviewBean.iconUrl
        )
        // Tags that are not in the rating's current tag list are dropped before the entity is
        // published.
        mutableReviewEntity.postValue(
            BaseLiveDataState.success<ReviewEntity, String>(
                detailEntity.copy(
                    tags = withContext(Dispatchers.IO) {
                        getTagsForRating(rating, detailTags)
                    }
                )
            )
        )
    } else {
        val reviewDetail = TrackingService.getInstance().retrofit.create(ReviewApi::class.java)
            .getReviewDetail(trackingId)
        if (reviewDetail !is NetworkResult.Success<ReviewDetailData>) {
            // A failed load publishes FINISH with no data and no message, and nothing is stored.
            mutableReviewEntity.postValue(BaseLiveDataState(LoadState.FINISH, null, null))
            showErrorToast(reviewDetail)
            return
        }
        val value = reviewDetail.value
        // The remote result is stored before the entity is published.
        withContext(Dispatchers.IO) {
            SaveReviewDataCoroutine(trackingId, value)()
        }
        val rating = value.rating
        val detailTags = value.tags
        val detailEntity = ReviewEntity(
            enable = true,
            rating = rating,
            tags = detailTags,
            detailComment = value.detailComment
        )
        mutableReviewEntity.postValue(
            BaseLiveDataState.success<ReviewEntity, String>(
                detailEntity.copy(
                    tags = withContext(Dispatchers.IO) {
                        getTagsForRating(
                            rating,
                            detailTags
                        )
                    }
                )
            )
        )
    }
}

package app.shipment.detail.model

import app.data.state.BaseLiveDataState
import app.data.state.LoadState
import app.http.retrofit.result.NetworkResult
import app.showErrorToast
import com.normebex.shopper.views.shipment.adapter.ReviewEntity
import kotlinx.coroutines.withContext
import m.a.p0

// Uses the locally stored review when there is one, otherwise loads it remotely and stores it
suspend fun TrackingReviewDetailViewModel.fetchReviewDetail(trackingId: String) {
    val localReviewBean =
        repository.localDataSource.getReviewBeanFromLocal(trackingId)
    // A selected local review is shown as is; an unselected one makes the review load remotely
    // instead.
    if (localReviewBean.selected) {
        // A null or empty tag string gives an empty list rather than one blank tag.
        val detailTags = localReviewBean.tags
            .takeUnless { it.isNullOrEmpty() }?.split(",").orEmpty()
        // The stored bean carries the rating in sortOrder and the comment in iconUrl.
        val rating = localReviewBean.sortOrder
        val detailEntity = ReviewEntity(
            selected = true,
            rating = rating,
            tags = detailTags,
            detailComment = localReviewBean.iconUrl
        )
        // Tags that are not in the rating's current tag list are dropped before the entity is
        // published.
        mutableReviewEntity.l(
            BaseLiveDataState.success(
                detailEntity.copy(
                    tags = withContext(p0.c) {
                        getTagsForRating(rating, detailTags)
                    }
                )
            )
        )
    } else {
        val reviewDetail = repository.remoteDataSource.getReviewDetail(trackingId)
        if (reviewDetail !is NetworkResult.Success) {
            // A failed load publishes FINISH with no data and no message, and nothing is stored.
            mutableReviewEntity.l(BaseLiveDataState(LoadState.FINISH, null, null))
            showErrorToast(reviewDetail)
            return
        }
        val value = reviewDetail.value
        // The remote result is stored before the entity is published.
        withContext(p0.c) {
            repository.localDataSource.saveReviewDetailToLocal(trackingId, value)
        }
        val rating = value.rating
        val detailTags = value.tags
        val detailEntity = ReviewEntity(
            selected = true,
            rating = rating,
            tags = detailTags,
            detailComment = value.detailComment
        )
        mutableReviewEntity.l(
            BaseLiveDataState.success(
                detailEntity.copy(
                    tags = withContext(p0.c) {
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

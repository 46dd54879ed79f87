/*
 * Submits a review for a tracking id and reports progress through mutableReviewState: LOADING
 * first, then SUCCESS with a ReviewEntity built from the server's reply, or ERROR with a message.
 * The tags sent are looked up from index lists cached in tagCache under "high" or "lower", chosen
 * by the rating's tag range.
 */
package app.shipment.detail.model

import app.api.review.ReviewApi
import app.http.retrofit.result.NetworkResult
import com.normebex.shopper.views.shipment.adapter.ReviewEntity
import app.net.observer.TrackingService
import app.data.state.BaseLiveDataState as LiveDataState
import app.data.state.LoadState
import com.normebex.framework.http.data.tracking.detail.ReviewDetailData
import com.normebex.framework.http.params.review.CreateReviewParam
import com.normebex.NormeBex.R
import app.core2.AppUtils
import app.shipment.showErrorToast

suspend fun TrackingReviewDetailViewModel.CreateReviewContinuation(trackingId: String, rating: Int, content: String) {
    // postValue lets observers see the loading state before the request suspends, from whatever
    // thread runs this.
    mutableReviewState.postValue(LiveDataState(LoadState.LOADING, null, null))
    val repository = repository
    // The rating is sent one higher than received, so a rating of 3 goes out as 4.
    val response = TrackingService.getInstance().retrofit.create(ReviewApi::class.java).createReview(
        CreateReviewParam(
            trackingId,
            rating + 1,
            // Selected tag indexes for the rating's range, turned into tag texts
            with(rating) {
                // A rating in neither range sends no tags; a cached index list of [0, 2] sends the
                // first and third tag of the chosen list.
                when (this) {
                    in TrackingReviewDetailViewModel.POSITIVE_TAG_RANGE -> getPositiveTags(true).let { tags -> tagCache["high"].orEmpty().map { tags[it] } }
                    in TrackingReviewDetailViewModel.NEGATIVE_TAG_RANGE -> getNegativeTags(true).let { tags -> tagCache["lower"].orEmpty().map { tags[it] } }
                    else -> emptyList()
                }
            },
            content
        )
    )
    if (response is NetworkResult.Success) {
        val data = response.value as ReviewDetailData
        mutableReviewState.postValue(
            LiveDataState(
                LoadState.SUCCESS,
                null,
                ReviewEntity(true, data.rating, data.tags, data.detailComment)
            )
        )
    } else if (response is NetworkResult.ApiError) {
        mutableReviewState.postValue(
            LiveDataState(
                LoadState.ERROR,
                if (response.code == 40900) AppUtils.getStringRes(R.string.text_review_already_submit) else {
                    showErrorToast(response)
                    ""
                },
                null
            )
        )
    } else {
        // Results that are neither Success nor ApiError post the submit-again message.
        mutableReviewState.postValue(
            LiveDataState(
                LoadState.ERROR,
                AppUtils.getStringRes(R.string.text_review_submit_again),
                null
            )
        )
    }
}

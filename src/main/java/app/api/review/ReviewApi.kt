/*
 * Both calls are suspend functions returning NetworkResult of the same review detail type, so a
 * created review comes back in the shape the detail lookup returns. Neither carries MethodMarker.
 */
package app.api.review

import app.http.retrofit.result.NetworkResult
import com.normebex.framework.http.data.tracking.detail.ReviewDetailData
import com.normebex.framework.http.params.review.CreateReviewParam
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Fetches review details and creates reviews for trackings.
 */
interface ReviewApi {

    @POST("review/create")
    suspend fun createReview(
        @Body params: CreateReviewParam,
    ): NetworkResult<ReviewDetailData>

    /**
     * The lookup is keyed by tracking_id.
     */
    @GET("review/detail")
    suspend fun getReviewDetail(
        @Query("tracking_id") trackingId: String,
    ): NetworkResult<ReviewDetailData>
}

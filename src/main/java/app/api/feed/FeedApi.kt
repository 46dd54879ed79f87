/*
 * Reaches the feed endpoints: detail lookups, cursor-paged listing and keyword search, create,
 * update, import, flush, usage, courier detection and bulk status changes. Every call but the
 * email-body lookup returns a cold RxJava Observable of Repo, which sends its request only on
 * subscription. The email-body lookup is a suspend call returning NetworkResult. Nullable query
 * arguments are dropped from the URL when null.
 */
package app.api.feed

import app.http.retrofit.result.MethodMarker
import app.http.retrofit.result.NetworkResult
import com.normebex.framework.http.data.email.EmailBodyData
import com.normebex.framework.http.data.tracking.FeedListData
import com.normebex.framework.http.data.tracking.courier.CourierDetectData
import com.normebex.framework.http.data.tracking.detail.FeedDetailData
import com.normebex.framework.http.data.tracking.state.UpdateMultiTrackingStatusData
import com.normebex.framework.http.data.tracking.usage.UsageData
import com.normebex.framework.http.params.feed.FeedImportParam
import com.normebex.framework.http.params.feed.FeedParams
import com.normebex.framework.http.params.tracking.FlushParams
import com.normebex.framework.http.params.tracking.UpdateMultiFeedParam
import com.normebex.framework.http.retrofits.Repo
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface FeedApi {

    /**
     * Sends feedIds as one feed_id query value with lang; getFeedDetailByTrackingNumber reaches
     * the same feeds/detail path with other keys.
     */
    @GET("feeds/detail")
    fun getFeedDetail(
        @Query("feed_id") feedIds: String,
        @Query("lang") lang: String,
    ): Observable<Repo<FeedDetailData>>

    @GET("feeds/get-email-body")
    @MethodMarker
    suspend fun getFeedEmailBody(
        @Query("feed_id") feedIds: String,
    ): NetworkResult<EmailBodyData>

    /**
     * Same feeds/detail path as getFeedDetail, but the lookup is keyed by tracking_number and
     * courier_slug instead of feed_id.
     */
    @GET("feeds/detail")
    fun getFeedDetailByTrackingNumber(
        @Query("tracking_number") trackingNumber: String,
        @Query("courier_slug") courierSlug: String,
    ): Observable<Repo<FeedDetailData>>

    /**
     * Retrofit leaves a null cursor or section out of the URL, so a call with both null sends only
     * the limit, for example feeds/list?limit=20.
     */
    @GET("feeds/list")
    fun listFeeds(
        @Query("cursor") cursor: String?,
        @Query("limit") limit: Int,
        @Query("section") section: String?,
    ): Observable<Repo<FeedListData>>

    /**
     * The cursor comes last here, unlike listFeeds; as there, a null cursor is omitted from the
     * query.
     */
    @GET("feeds/search")
    fun searchFeeds(
        @Query("keyword") keyword: String,
        @Query("limit") limit: Int,
        @Query("cursor") cursor: String?,
    ): Observable<Repo<FeedListData>>

    /**
     * Create and update send the same FeedParams body, and both return the resulting feed detail.
     */
    @POST("feeds/create")
    fun createFeed(
        @Body params: FeedParams,
    ): Observable<Repo<FeedDetailData>>

    @POST("feeds/flush")
    fun flushFeeds(
        @Body params: FlushParams,
    ): Observable<Repo<UpdateMultiTrackingStatusData>>

    @POST("feeds/update")
    fun updateFeed(
        @Body params: FeedParams,
    ): Observable<Repo<FeedDetailData>>

    @POST("feeds/import")
    fun importFeed(
        @Body params: FeedImportParam,
    ): Observable<Repo<FeedDetailData>>

    @GET("feeds/usage")
    fun getFeedUsage(): Observable<Repo<UsageData>>

    /** Courier detection for one number; slug is the courier already chosen, or null. */
    @GET("tracking/suggest")
    fun detectCourier(
        @Query("tracking_number") trackingNumber: String?,
        @Query("slug") slug: String?,
    ): Observable<Repo<CourierDetectData>>

    /**
     * The path argument fills one segment after feeds/. Retrofit URL-encodes it, so a value with a
     * slash becomes %2F rather than a nested path.
     */
    @POST("feeds/{multiStatusPath}")
    fun updateMultiFeedStatus(
        @Path("multiStatusPath") path: String,
        @Body param: UpdateMultiFeedParam,
    ): Observable<Repo<UpdateMultiTrackingStatusData>>
}

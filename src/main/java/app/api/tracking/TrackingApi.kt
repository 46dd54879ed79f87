/*
 * Groups the courier, location and tracking-suggestion endpoints. These are courier lists by
 * country or search text, country and state lookups, and courier suggestion for a tracking number.
 * It also covers suggestion-courier trackings with their detail and deletion, custom fields and
 * clipboard rules. Return types are mixed: cold Observables and Singles of Repo that run on
 * subscription, and suspend calls returning NetworkResult.
 */
package app.api.tracking

import app.http.retrofit.result.NetworkResult
import com.normebex.framework.http.apis.tracking.data.CountryData
import com.normebex.framework.http.data.suggest.SuggestionCourierDetailData
import com.normebex.framework.http.data.suggest.SuggestionCourierListData
import com.normebex.framework.http.data.tracking.add.RulesData
import com.normebex.framework.http.data.tracking.courier.CourierDetailData
import com.normebex.framework.http.data.tracking.courier.CourierDetectData
import com.normebex.framework.http.data.tracking.courier.CouriersListData
import com.normebex.framework.http.data.tracking.detail.TrackingItemData
import com.normebex.framework.http.data.tracking.location.CountryListResult
import com.normebex.framework.http.data.tracking.location.RegionListResult
import com.normebex.framework.http.params.tracking.DeleteSuggestionCourierTrackingParams
import com.normebex.framework.http.params.tracking.UpdateDestinationParam
import com.normebex.framework.http.retrofits.Repo
import io.reactivex.Observable
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface TrackingApi {

    /**
     * Shares courier/list with searchCouriers; only the query key differs, country_iso2 here
     * against q there.
     */
    @GET("courier/list")
    fun listCouriersByCountry(
        @Query("country_iso2") countryIso2: String,
    ): Observable<Repo<CouriersListData>>

    @GET("courier/list")
    fun searchCouriers(
        @Query("q") query: String,
    ): Observable<Repo<CouriersListData>>

    /**
     * Sends no query values.
     */
    @GET("country/list")
    fun listAllCountries(): Observable<Repo<CountryData>>

    /**
     * Same tracking/suggest path as FeedApi.detectCourier, but every parameter is non-null, and
     * the country code and raw clipboard text travel with the number.
     */
    @GET("tracking/suggest")
    fun suggestCourier(
        @Query("tracking_number") trackingNumber: String,
        @Query("country_iso2") countryIso2: String,
        @Query("raw_clipboard") clipboard: String,
    ): Observable<Repo<CourierDetectData>>

    @GET("courier/detail")
    suspend fun getCourierDetail(
        @Query("slug") slug: String,
    ): NetworkResult<CourierDetailData>

    /**
     * A null search_text is dropped from the query, leaving only lang; the Single emits one Repo
     * or an error.
     */
    @GET("location/list-countries")
    fun searchCountries(
        @Query("search_text") query: String?,
        @Query("lang") lang: String,
    ): Single<Repo<CountryListResult>>

    /**
     * States are keyed by country_id rather than by an ISO2 code.
     */
    @GET("location/list-states")
    fun listStates(
        @Query("country_id") countryId: String,
        @Query("lang") lang: String,
    ): Single<Repo<RegionListResult>>

    /**
     * The detail call below needs both this tracking_id and a suggestion_courier_tracking_id.
     */
    @GET("tracking/suggestion-courier-trackings")
    fun getSuggestionCourierTrackings(
        @Query("tracking_id") trackingId: String,
    ): Observable<Repo<SuggestionCourierListData>>

    /**
     * The response payload is typed Any.
     */
    @POST("tracking/delete-suggestion-courier-tracking")
    fun deleteSuggestionCourierTracking(
        @Body param: DeleteSuggestionCourierTrackingParams,
    ): Observable<Repo<Any>>

    @GET("tracking/get-suggestion-courier-tracking-detail")
    suspend fun getSuggestionCourierDetail(
        @Query("lang") lang: String,
        @Query("suggestion_courier_tracking_id") id: String,
        @Query("tracking_id") trackingId: String,
    ): NetworkResult<SuggestionCourierDetailData>

    /**
     * Sends an UpdateDestinationParam as the body and returns the whole tracking item.
     */
    @POST("tracking/set-custom-fields")
    suspend fun setCustomFields(
        @Body param: UpdateDestinationParam,
    ): NetworkResult<TrackingItemData>

    /**
     * Takes no arguments and emits the rules through an Observable of Repo.
     */
    @GET("tracking/clipboard-rules")
    fun getClipboardRules(): Observable<Repo<RulesData>>
}

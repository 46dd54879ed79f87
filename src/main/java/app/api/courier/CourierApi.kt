/*
 * Fetches a courier country list as a raw Retrofit Response, so callers check the HTTP status and
 * body themselves; the path argument fills one URL segment.
 */
package app.api.courier

import com.normebex.framework.http.data.courier.CourierCountryListData
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path

interface CourierApi {
    @GET("tracking/courier/{config_path}")
    suspend fun getCourierCountries(
        @Path("config_path") courierConfigJsonPath: String
    ): Response<CourierCountryListData>
}

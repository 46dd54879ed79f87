/*
 * Posts a free-form map as the events body. @JvmSuppressWildcards keeps the Java type Map<String,
 * Object>, because Retrofit rejects parameter types that contain wildcards.
 */
package app.api.event

import com.normebex.framework.http.data.databus.EventResult
import com.normebex.framework.http.retrofits.Repo
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.POST

interface EventApi {

    @POST("events")
    fun postEvents(
        @Body params: Map<String, @JvmSuppressWildcards Any>,
    ): Observable<Repo<EventResult>>
}

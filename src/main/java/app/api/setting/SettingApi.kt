/*
 * Reads and writes notification settings over RxJava, using NotificationParams as both the request
 * body and the decoded response. Transit time is set through a suspend call.
 */
package app.api.setting

import app.http.retrofit.result.MethodMarker
import app.http.retrofit.result.NetworkResult
import com.normebex.framework.http.params.notification.NotificationParams
import com.normebex.framework.http.params.tracking.SetTransitTimeParam
import com.normebex.framework.http.retrofits.Repo
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface SettingApi {

    /**
     * The server's reply is decoded into the same type that was posted.
     */
    @POST("setting/update-notification-settings")
    fun updateNotificationSettings(
        @Body params: NotificationParams,
    ): Observable<Repo<NotificationParams>>

    @GET("setting/get-notification-settings")
    fun getNotificationSettings(): Observable<Repo<NotificationParams>>

    /**
     * The result is typed Any, so no specific model is decoded from the reply.
     */
    @POST("setting/set")
    @MethodMarker
    suspend fun setTransitTime(
        @Body params: SetTransitTimeParam,
    ): NetworkResult<Any>
}

/*
 * Sends the device record to the server through suspend calls that return NetworkResult, for
 * create, update and notification status reports. The last-info lookup is instead a cold RxJava
 * Observable, which sends its request only when subscribed.
 */
package app.api.device

import app.http.retrofit.result.MethodMarker
import app.http.retrofit.result.NetworkResult
import com.normebex.framework.http.data.device.CreateDeviceData
import com.normebex.framework.http.data.device.LastInfoData
import com.normebex.framework.http.params.devices.CreateDeviceParams
import com.normebex.framework.http.params.devices.DeviceStatusParams
import com.normebex.framework.http.retrofits.Repo
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface DeviceApi {

    /**
     * Shares its body and response types with createDevice; only the path differs, and this one
     * carries no MethodMarker.
     */
    @POST("device/update")
    suspend fun updateDevice(
        @Body params: CreateDeviceParams
    ) : NetworkResult<CreateDeviceData>

    @POST("device/create")
    @MethodMarker
    suspend fun createDevice(
        @Body params: CreateDeviceParams
    ) : NetworkResult<CreateDeviceData>

    /**
     * The response is decoded into the same type that was sent.
     */
    @POST("device/report-system-notification-status")
    @MethodMarker
    suspend fun reportSystemNotificationStatus(
        @Body params: DeviceStatusParams
    ) : NetworkResult<DeviceStatusParams>

    @GET("account/business/last-info")
    fun getLastInfo(): Observable<Repo<LastInfoData>>
}

/*
 * Reports whether system notifications are enabled, together with the device unique id, to the
 * tracking API. The result is handled the same way as in createDeviceCoroutine: success logs the
 * server's systemStatus and a network error is logged. Other failures go to
 * UserDeviceHelper.handleRequestError, and every failure is tracked as a server_unknown_error dev
 * event.
 */
package app.device

import app.analytics.EventTracker
import app.http.retrofit.result.NetworkResult
import app.log.Logger
import app.net.observer.TrackingService
import app.lifecycle3.isNetworkError
import app.util.helper.AppHelper
import com.normebex.framework.http.params.devices.DeviceStatusParams
import java.util.UUID
import app.shipment.getDeviceUniqueId

/**
 * 该函数为挂起函数，上报系统通知状态给服务端
 * @param areNotificationsEnabled 当前设备系统通知状态
 */
internal suspend fun reportNotificationStatusCoroutine(areNotificationsEnabled: Boolean) {
    Logger.logKVpairsI("request-device/report-system-notification-status-start")
    val deviceApi = TrackingService.getInstance().trackingApi
    val params = DeviceStatusParams.createParams(areNotificationsEnabled, getDeviceUniqueId())
    val result = deviceApi.reportSystemNotificationStatus(params)
    // Generated per call and shared by the error handler and the tracked event, so the two records
    // can be matched.
    val traceId = UUID.randomUUID().toString()
    val success = result is NetworkResult.Success
    var code = -1

    if (success) {
        val repo = (result as NetworkResult.Success<DeviceStatusParams>).value

        Logger.logValueI(
            "reportSystemNotificationStatusResult",
            "systemNotificationEnabled:" + repo.systemStatus
        )
    } else {
        if (result is NetworkResult.NetworkError) {
            Logger.logValueI("reportSystemNotificationStatusResult", "网络异常")
        } else {
            // An ApiError supplies its code; other failure types report -1.
            code = (result as? NetworkResult.ApiError)?.code ?: -1
            UserDeviceHelper.handleRequestError(
                result.error,
                code,
                "device/report-system-notification-status",
                traceId
            )
            Logger.logValueW("reportSystemNotificationStatusResult", "report error")
        }
    }
    if (!success) {
        val metaCode = (result as? NetworkResult.ApiError)?.code ?: -1
        // is_connected is true when the failure was a NetworkError and false for API or other
        // errors.
        val isConnect = result is NetworkResult.NetworkError
        val errorMessage = result.error?.message
        val trackInfo = AppHelper.getTokenInfo()
        trackInfo["meta_code"] = metaCode
        trackInfo["api_path"] = "device/report-system-notification-status"
        trackInfo["relate_id"] = traceId
        trackInfo["is_connected"] = isConnect
        trackInfo["error_message"] = errorMessage
        EventTracker.trackDevEvent("server_unknown_error", trackInfo)
    }
}

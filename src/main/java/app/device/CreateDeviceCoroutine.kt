/*
 * Sends a create-device request and reacts to the result. On success with a matching device id, it
 * saves the server device id in preferences. When isSave is set and the account conditions hold,
 * it also launches a notification-status report in jobScope if the notification setting changed. A
 * mismatched id is only logged. Network errors are logged, other failures go to
 * UserDeviceHelper.handleRequestError, and every failure is tracked as a server_unknown_error dev
 * event that carries the call's trace id.
 */
package app.device

import account.auth.AccountsService
import app.analytics.EventTracker
import app.core2.AppUtils
import app.feature.AccountManager
import app.http.retrofit.result.NetworkResult
import app.log.Logger
import app.net.observer.TrackingService
import app.lifecycle3.isNetworkError
import app.shipment.launchWithCatch
import app.util.helper.AppHelper
import com.normebex.framework.http.data.device.CreateDeviceData
import com.normebex.framework.http.params.devices.CreateDeviceParams
import java.util.UUID
import app.shipment.jobScope

/**
 * 该函数为挂起函数
 */
internal suspend fun createDeviceCoroutine(deviceParams: CreateDeviceParams, isSave: Boolean) {
    Logger.logKVpairsI("request-device/create-start")

    val deviceApi = TrackingService.getInstance().trackingApi
    val result = deviceApi.createDevice(deviceParams)
    // A fresh trace id per call links the handleRequestError record to the tracked event.
    val traceId = UUID.randomUUID().toString()
    val success = result is NetworkResult.Success
    var code = -1

    if (success) {
        val repo = (result as NetworkResult.Success<CreateDeviceData>).value
        val resultDeviceId = repo.device?.appUserDeviceId
        val paramDeviceId = deviceParams.device?.appUserDeviceId
        // The comparison ignores case, so ids that differ only in letter case match; two null ids
        // also count as equal.
        if (resultDeviceId.equals(paramDeviceId, true)) {
            Logger.logValueD("UserDeviceHelper", "设备id创建成功")
            // Saved only when the response carries a server id; a null id leaves any stored value
            // untouched.
            repo.device?.serverDeviceId?.run {
                AppUtils.setStringPreference(
                    "Common_setting",
                    "device_server_unique_id",
                    this
                )
            }
            if (isSave) {
                val currentStatus = AppUtils.areNotificationsEnabled()
                // The report runs only for a non-anonymous user while
                // UserDeviceHelper.isRequesting is set. There must also be no access token or no
                // AccountsService login, the deactivate lock must be off, and the setting must
                // differ from lastNotificationStatus.
                if (!AccountManager.isAnonymous() //匿名用户不触发推送开关上报
                    && UserDeviceHelper.isRequesting
                    && (!AccountManager.hasAccessToken()
                            || !AccountsService.getInstance().isLoggedIn)
                    && !app.util.AppUtils.isDeactivateAccountLocked()
                    && currentStatus != UserDeviceHelper.lastNotificationStatus
                ) {
                    // Recorded before the launch, so a later call with the same state skips the
                    // report even if this one fails.
                    UserDeviceHelper.lastNotificationStatus = currentStatus
                    launchWithCatch(
                        jobScope,
                        {
                            reportNotificationStatusCoroutine(currentStatus)
                        },
                        syncCatch = {
                            ReportSystemNotificationStatus().invokeSuspend()
                        }
                    )
                }
            }
        } else {
            Logger.logValueW(
                "UserDeviceHelper",
                "创建id不一致：params id：$paramDeviceId, response id: $resultDeviceId"
            )
        }
    } else {
        if (result is NetworkResult.NetworkError) {
            Logger.logValueI("createDevice", "网络异常")
        } else {
            // An ApiError supplies its own code; any other failure that is not a network error
            // uses -1.
            code = (result as? NetworkResult.ApiError)?.code ?: -1
            UserDeviceHelper.handleRequestError(
                result?.error,
                code,
                "device/create",
                traceId
            )
            Logger.logValueW("createDevice", "createDevice error")
        }
    }

    // Also runs for network errors, so every failure produces one server_unknown_error event.
    if (!success) {
        Logger.logValueW("createDevice", "createDevice error")
        val metaCode = (result as? NetworkResult.ApiError)?.code ?: -1
        // is_connected is true when the failure was a NetworkError and false for API or other
        // errors.
        val isConnect = result is NetworkResult.NetworkError
        val errorMessage = result?.error?.message
        // getTokenInfo supplies the base map, and the error fields are added to it before
        // tracking.
        val trackInfo = AppHelper.getTokenInfo()
        trackInfo["meta_code"] = metaCode
        trackInfo["api_path"] = "device/create"
        trackInfo["relate_id"] = traceId
        trackInfo["is_connected"] = isConnect
        trackInfo["error_message"] = errorMessage
        EventTracker.trackDevEvent("server_unknown_error", trackInfo)
    }
}

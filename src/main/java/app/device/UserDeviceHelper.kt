/*
 * Holds process-wide device registration state and two entry points. uploadDevice builds a device
 * record from the push token, device name, language, unique ids and current UTC offset. It skips
 * the record when it equals the last one sent, and otherwise launches the create-device coroutine.
 * handleRequestError sorts a failed notification request by error code into token, server or
 * unknown error events. The fields are volatile so that all threads see the latest value.
 * lastDeviceParams is the repeat check, and ReportSystemNotificationStatus resets
 * lastNotificationStatus to null.
 */
package app.device

import app.analytics.EventTracker
import app.core2.AppUtils
import app.feature.AccountManager
import app.locale.LocaleUtils
import app.log.Logger
import app.logupload.LogUploadManager
import app.shipment.deviceName
import app.shipment.getRemoteConfigBoolean
import app.shipment.jobScope
import app.shipment.launchWithCatch
import app.util.helper.AppHelper
import app.util2.DateFormats
import account.auth.AccountsService
import com.normebex.framework.http.params.devices.CreateDeviceParams
import retrofit2.HttpException
import java.util.GregorianCalendar
import java.util.HashMap
import java.util.TimeZone
import app.shipment.getDeviceUniqueId

object UserDeviceHelper {
    @JvmField
    @Volatile
    var isRequesting = false

    @Volatile
    var lastDeviceParams: CreateDeviceParams? = null

    @Volatile
    var lastNotificationStatus: Boolean? = null

    /**
     * 通知接口失败进行统计
     */
    fun handleRequestError(e: Throwable?, errorCode: Int, error: String?, requestId: String?) {
        // The cf-ray response header can only be read from an HttpException; any other error, or a
        // missing header, gives an empty string.
        val cfRay = if (e is HttpException) {
            e.response()?.raw()?.header("cf-ray")
        } else {
            null
        } ?: ""

        // For example, 40105 and 401 both land here. Besides the notification error, a dev event
        // carries the token info plus api_path (the error argument) and relate_id.
        if (errorCode in 40101..40113 || errorCode == 401) {
            // token 失效错误码，上报 gateway/token-error
            EventTracker.trackNotificationError("gateway/token-error", cfRay, requestId ?: "")
            // The returned map is cast to HashMap so that api_path and relate_id can be added to
            // it.
            val param = AppHelper.getTokenInfo() as HashMap<String, Any?>
            param["api_path"] = error
            param["relate_id"] = requestId
            EventTracker.trackDevEvent("sso_token_error", param)
        } else if (errorCode == 500 || errorCode == 50000) {
            EventTracker.trackNotificationError("server/server-error", cfRay, requestId ?: "")
        } else {
            val extra = mutableMapOf<String, Any?>(
                "error_message" to e?.message
            )
            EventTracker.trackNotificationError("server/unknown-error", cfRay, requestId ?: "", map = extra)
            // Logs are uploaded only for unknown errors, and only when the remote flag is on.
            if (getRemoteConfigBoolean("notification_bool_upload_log_enable")) {
                LogUploadManager.InstanceHolder.INSTANCE.uploadAllLogs()
            }
        }
    }

    fun uploadDevice(pushToken: String?, isUpdateUserInfo: Boolean) {
        // Returns without uploading when there is an access token and the accounts service also
        // reports logged in.
        if (AccountManager.hasAccessToken() && AccountsService.getInstance().isLoggedIn) return

        if (pushToken == null) return
        val uniqueId = getDeviceUniqueId()
        val name = deviceName
        val languageTag = LocaleUtils.getCurrentLanguageTag()
        val uniqueIdentifier = AppUtils.getUniqueId()
        val defaultTimeZone = DateFormats.DEFAULT_VALUE
        val zone = TimeZone.getDefault()
        // Gives the offset in seconds at the current instant, so daylight saving is included; for
        // example, UTC+8 gives 28800.
        val currentTimeOffset = zone.getOffset(GregorianCalendar.getInstance(zone).timeInMillis) / 1000
        val feature: String? = null
        val deviceParamNew = CreateDeviceParams.DeviceParam(
            feature = feature,
            deviceId = uniqueId,
            deviceType = "android",
            pushToken = pushToken,
            deviceName = name,
            language = languageTag,
            deviceUniqueIdentifier = uniqueIdentifier,
            timezoneOffset = currentTimeOffset
        )
        val createDeviceParams = CreateDeviceParams(deviceParamNew)
        // Compared with ==, so a repeat call is skipped only when CreateDeviceParams considers the
        // two equal.
        if (createDeviceParams == lastDeviceParams) {
            Logger.logValueI("UserDeviceHelper", "与刚刚发起请求的参数相同，不需要重复请求")
            return
        }
        // Stored before launching, so an identical call made while the request is still running is
        // dropped too. Nothing here clears it after a failure.
        lastDeviceParams = createDeviceParams
        val scope = jobScope
        // Runs on jobScope, and createDeviceEndCoroutine runs once the launch completes.
        launchWithCatch(
            scope,
            { createDeviceCoroutine(createDeviceParams, isUpdateUserInfo) },
            onComplete = { createDeviceEndCoroutine() }
        )
    }

}

/*
 * Registers this device with the backend for push messaging and reports device-related status to
 * analytics. loadFirebaseToken fetches the messaging token, stores it in AppGlobals and passes it
 * to a fresh helper's readyCreateDevice. That call builds the create-device params and posts them
 * through the Rx device service, logging whether the returned device id matches the one sent.
 * Request errors are sorted into analytics categories by status code. The companion also caches
 * the Firebase instance id, exposes the device list, reports the system notification switch and
 * tracks notification and email permission status; in guest mode the token load, the status report
 * and the auth-status tracking all return at once.
 */
package com.normebex.shopper.views.device

import app.util2.ViewUtils

import android.os.Build
import app.log.Logger
import com.normebex.base.rx.SchedulerUtils
import com.normebex.base.utils.AppInfo
import com.normebex.base.utils.LocaleInfo
import com.normebex.base.utils.NetworkUtils
import app.util.strings.StringUtils
import com.normebex.base.utils.TimeUtils
import com.normebex.core.config.flags.FeatureFlags
import com.normebex.framework.data.local.ShipmentDao
import com.normebex.framework.global.AppGlobals
import com.normebex.framework.helper.ErrorHelper
import com.normebex.framework.helper.launchByCatch
import com.normebex.framework.http.apis.device.data.CreateDeviceData
import com.normebex.framework.http.apis.device.data.DeviceListData
import com.normebex.framework.http.coroutine.AppScope
import com.normebex.framework.http.params.devices.CreateDeviceParams
import com.normebex.framework.http.params.devices.DeviceStatusParams
import com.normebex.framework.http.retrofits.AcRetrofit
import com.normebex.framework.http.retrofits.ApiObserver
import com.normebex.framework.http.retrofits.Meta
import com.normebex.framework.http.retrofits.Repo
import com.normebex.framework.http.retrofits.result.ApiResult
import com.normebex.framework.manager.AnalyticsTracker
import com.normebex.framework.manager.SettingsStore
import com.google.android.gms.tasks.Task
import com.google.firebase.iid.FirebaseInstanceId
import com.google.firebase.iid.InstanceIdResult
import com.google.firebase.messaging.FirebaseMessaging
import io.reactivex.Observable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.shipment.getDeviceUniqueId

class UserDeviceHelper {

    private fun buildCreateDeviceParams(
        appUserDeviceId: String,
        firebaseToken: String
    ): CreateDeviceParams {
        // The name is the manufacturer and the model joined by an underscore: a manufacturer of
        // Acme and a model of X1 give Acme_X1.
        val deviceName = ViewUtils.defaultIfEmpty(
            Build.MANUFACTURER + "_" + Build.MODEL,
            "device-name-unknown"
        )
        // Arguments are positional, so their order must match the DeviceParams constructor. The
        // first field is sent as null and the platform is always the literal android.
        return CreateDeviceParams(
            CreateDeviceParams.DeviceParams(
                null,
                appUserDeviceId,
                "android",
                firebaseToken,
                deviceName,
                LocaleInfo.language(),
                AppInfo.versionName(),
                timezone
            )
        )
    }

    /**
     * Read again on every access, so each params build carries the offset current at that moment.
     */
    private val timezone: Int
        get() = TimeUtils.timezoneOffset()

    /**
     * With a null token nothing is built or sent, and nothing is logged.
     */
    fun readyCreateDevice(firebaseToken: String?) {
        if (firebaseToken != null) {
            val deviceId: String = getDeviceUniqueId()
            createDevice(buildCreateDeviceParams(deviceId, firebaseToken))
        }
    }

    private fun createDevice(createDeviceParams: CreateDeviceParams) {
        AcRetrofit.get().deviceService
            .createDevice(createDeviceParams)
            .subscribeOn(SchedulerUtils.io())
            .observeOn(SchedulerUtils.getRxBusinessScheduler())
            .subscribe(object :
                ApiObserver<Repo<CreateDeviceData?>>() {

                // Success means the id returned by the server equals the sent appUserDeviceId,
                // ignoring case. A missing data, device or id gives a null left side, which
                // compares false against the non-null device id sent, so it is logged as a
                // failure.
                override fun onSuccess(response: Repo<CreateDeviceData?>) {
                    val result =
                        response.data?.device?.id.equals(
                            createDeviceParams.deviceParams?.appUserDeviceId,
                            ignoreCase = true
                        )
                    if (result) {
                        Logger.logValueI(TAG, "设备id创建成功")
                    } else {
                        Logger.logErrorDetail(TAG, "设备id创建失败", null)
                    }
                }

                override fun onFail() {
                    Logger.logValueI(TAG, "网络错误--设备id创建失败")
                }

                override fun handleErrorEvent(
                    statusCode: Int,
                    meta: Meta?,
                    e: Throwable?
                ): Boolean {
                    statisticsNotificationErrorStatusEvent(e, statusCode)
                    return true
                }

                private fun statisticsNotificationErrorStatusEvent(e: Throwable?, statusCode: Int) {
                    val errorMessage = ErrorHelper.getErrorMessage(e)
                    // Token errors, meaning 401 or any code from 40101 to 40113, are tracked as
                    // gateway errors and return early so they are not also counted as server
                    // errors. For example, 40105 goes to the gateway bucket, 500 goes to
                    // server-error, -1 is not tracked and 404 goes to unknown-error.
                    if (statusCode in 40101..40113 || statusCode == 401) {
                        AnalyticsTracker.trackError("gateway/token-error", errorMessage)
                        return
                    }
                    when (statusCode) {
                        500 -> {
                            AnalyticsTracker.trackError("server/server-error", errorMessage)
                        }
                        -1 -> {
                        }
                        else -> {
                            AnalyticsTracker.trackError(
                                "server/unknown-error", errorMessage
                            )
                        }
                    }
                }
            })
    }

    companion object {
        const val TAG = "UserDeviceHelper"
        fun loadFirebaseInstanceId() {
            // The listener runs when the task completes. On success the id, which is null if the
            // result is null, is saved in SettingsStore and mirrored into AppGlobals. On failure
            // only a debug line is logged.
            FirebaseInstanceId.getInstance().instanceId.addOnCompleteListener { task: Task<InstanceIdResult?> ->
                val logInfo: String
                if (task.isSuccessful) {
                    Logger.logValueD(TAG, "loadFireBaseInstanceId-Successful")
                    val instanceIdResult = task.result
                    val id = instanceIdResult?.id
                    SettingsStore.get().setFirebaseInstanceId(id)
                    AppGlobals.firebaseInstanceId = id
                    logInfo = "loadFireBaseInstanceId---instance-id==$id"
                } else {
                    logInfo = "loadFireBaseInstanceId-Failure"
                }
                Logger.logValueD(TAG, logInfo)
            }
        }

        fun loadFirebaseToken() {
            // In guest mode no token is requested, so no device-creation request follows.
            if (FeatureFlags.isGuestMode()) {
                return
            }
            val firebaseMessaging = FirebaseMessaging.getInstance()
            val task = firebaseMessaging.token
            task.addOnCompleteListener { task1: Task<String> ->
                if (task1.isSuccessful) {
                    Logger.logValueD(TAG, "loadFireBaseToken-Successful")
                    val token = task1.result
                    AppGlobals.firebaseToken = token
                    Logger.logValueD(TAG, "firebaseToken：$token")
                    // Each successful token fetch sends one create-device request through a new
                    // helper instance.
                    UserDeviceHelper().readyCreateDevice(token)
                } else {
                    Logger.logValueD(TAG, "loadFireBaseToken-Failure")
                    // The failure is tracked with an empty message because the task's exception is
                    // not read.
                    AnalyticsTracker.trackError(
                        "messaging/unknown-error",
                        ""
                    )
                }
            }
        }

        /**
         * The observable is built here but sends nothing until it is subscribed. The request runs
         * on the io scheduler and results arrive on the business scheduler.
         */
        fun getDevices(): Observable<Repo<DeviceListData>> =
            AcRetrofit.get().deviceService.devices()
                .subscribeOn(SchedulerUtils.io())
                .observeOn(SchedulerUtils.getRxBusinessScheduler())

        fun reportSystemNotificationStatus(enable: Boolean) {
            if (FeatureFlags.isGuestMode()) {
                return
            }
            AppScope.get().launchByCatch({
                val result = AcRetrofit.get().deviceService.reportDeviceStatus(
                    DeviceStatusParams.create(enable)
                )
                // Any result other than ApiResult.Success is logged as a generic error with no
                // detail from the result.
                if (result is ApiResult.Success) {
                    Logger.logValueD(
                        "reportSystemNotificationStatusResult",
                        "systemNotificationEnabled:" + result.data.systemNotificationEnabled
                    )
                } else {
                    Logger.logErrorDetail(
                        "reportSystemNotificationStatusResult",
                        "report error"
                    , null)
                }
            })
        }

        fun statisticsAppAuthStatus() {
            if (FeatureFlags.isGuestMode()) {
                return
            }
            AppScope.get().launchByCatch({
                // The DAO reads and the tracking call run on the IO dispatcher.
                withContext(Dispatchers.IO) {
                    // Notifications count as enabled only if the master switch is on and at least
                    // one channel is on. If no setting is stored, the value defaults to true. For
                    // example, isEnabled true with only isPromotions true gives true, while
                    // isEnabled false gives false whatever the channels are.
                    val notificationEnable =
                        if (FeatureFlags.isGuestMode()) false
                        else {
                            ShipmentDao.getNotificationSetting()?.let {
                                it.isEnabled && (
                                        it.isOrderUpdates
                                                || it.isDeliveryUpdates
                                                || it.isPromotions
                                                || it.isNewsletter
                                                || it.isSmsEnabled
                                                || it.isWhatsappEnabled
                                                || it.isLineEnabled
                                                || it.isMessengerEnabled
                                        )
                            } ?: true
                        }
                    // Email counts as enabled only if at least one stored email is both verified
                    // and subscribed. A null list or an empty list gives false.
                    val emailEnable = ShipmentDao.getEmails()?.any {
                        it.isVerified && it.isSubscribed
                    } ?: false
                    AnalyticsTracker.trackAppAuthStatus(
                        NetworkUtils.networkType(),
                        notificationEnable,
                        emailEnable
                    )
                }
            })
        }
    }
}

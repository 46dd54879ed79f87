/*
 * Reports the system notification-permission state when it changes, on both ON_STOP and ON_START
 * of the lifecycle this observer is attached to. Both handlers apply the same account checks and
 * share UserDeviceHelper.lastNotificationStatus as the last value sent. On ON_START it also
 * cancels shown notifications. When notifications are enabled it then builds an AppForegroundTask.
 */
package com.normebex.shopper.config.foreground

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import account.auth.AccountsService
import app.core2.AppUtils
import app.log.Logger
import app.task.TaskBuilder
import app.shipment.jobScope
import app.shipment.launchWithCatch
import app.lifecycle2.AppForegroundTask
import app.device.reportNotificationStatusCoroutine
import app.device.ReportSystemNotificationStatus
import app.device.UserDeviceHelper
import app.feature.AccountManager

class AppLifecycleObserver : LifecycleObserver {

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onAppBackground() {
        val start = AppUtils.areNotificationsEnabled()
        // Reports only if the user is not anonymous, isRequesting is set, and there is no access
        // token or no login session. The deactivate-account lock must also be off, and the status
        // must differ from the last stored one.
        if (!AccountManager.isAnonymous() && UserDeviceHelper.isRequesting
            && (!AccountManager.hasAccessToken() || !AccountsService.getInstance().isLoggedIn())
            && !app.util.AppUtils.isDeactivateAccountLocked()
            && start != UserDeviceHelper.lastNotificationStatus
        ) {
            // The marker is stored before the report launches, so a later event with the same
            // status does not report again.
            UserDeviceHelper.lastNotificationStatus = start
            launchWithCatch(
                jobScope, { reportNotificationStatusCoroutine(start) },
                syncCatch = { ReportSystemNotificationStatus().invokeSuspend() }
            )
        }
        // Logged on every ON_STOP, whether or not a report was sent.
        Logger.logValueI("AppLifecycleObserver", "LifecycleChecker onAppBackground ON_STOP")
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onAppForeground() {
        Logger.logValueI("BannerLifecycleObserver", "LifecycleChecker onAppForeground ON_START")
        // Runs on every ON_START, before any checks.
        app.util.AppUtils.cancelNotifications()
        val start = AppUtils.areNotificationsEnabled()
        if (!AccountManager.isAnonymous() && UserDeviceHelper.isRequesting
            && (!AccountManager.hasAccessToken() || !AccountsService.getInstance().isLoggedIn())
            && !app.util.AppUtils.isDeactivateAccountLocked()
            && start != UserDeviceHelper.lastNotificationStatus
        ) {

            UserDeviceHelper.lastNotificationStatus = start
            launchWithCatch(
                jobScope, { reportNotificationStatusCoroutine(start) },
                syncCatch = { ReportSystemNotificationStatus().invokeSuspend() }
            )
        }
        // With notifications disabled the method ends here and no foreground task is built.
        if (!start) {
            return
        }
        val builder = TaskBuilder.create(AppForegroundTask())
        builder.progress = 100
        builder.build()
    }
}

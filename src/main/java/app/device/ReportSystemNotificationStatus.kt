/*
 * Clears UserDeviceHelper's cached notification status and logs that the report step ended.
 */
package app.device

import app.log.Logger

class ReportSystemNotificationStatus {
    suspend fun invokeSuspend() {
        UserDeviceHelper.lastNotificationStatus = null
        Logger.logKVpairsI("request-device/report-system-notification-status-end")
    }
}

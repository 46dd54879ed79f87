/*
 * Gathers three on/off flags as 1 or 0 and sends them together as one "app_auth_status" analytics
 * event: system notification permission, in-app notification settings and mailbox sync.
 */
package app.device

import app.analytics.AnalyticsManager
import app.core2.AppUtils
import app.courier.model.DbHelper
import app.courier.model.NotificationBean
import app.db.EncryptHelper
import app.feature.AccountManager

class AppAuthStatusReport {
    /**
     * A signed-in user with no stored notification record counts as enabled (1). Gmail sync is 0
     * when the email query returns null or when no mailbox is both locked and enabled.
     */
    suspend fun invokeSuspend() {
        // Anonymous users always report app_notification_status 0, whatever their stored settings.
        val isAnonymous = AccountManager.isAnonymous()

        // 用户是否开启消息类型
        val appNotificationStatus =
            if (!isAnonymous && (DbHelper.firstNotification()?.let { isNotificationEnabled(it) } ?: true)) 1 else 0

        // 用户是否开启邮件同步
        val gmailSyncStatus =
            if (EncryptHelper.queryEmails()?.any { it.locked && it.enabled } == true) 1 else 0

        // 用户是否开启系统通知
        val osNotificationStatus = if (AppUtils.areNotificationsEnabled()) 1 else 0


        val param = mutableMapOf<String, Any>(
            "os_notification_status" to osNotificationStatus,
            "app_notification_status" to appNotificationStatus,
            "gmail_sync_status" to gmailSyncStatus,
        )

        AnalyticsManager.SingletonHolder.INSTANCE.logObjectEvent("app_auth_status", param)
    }

    private fun isNotificationEnabled(params: NotificationBean): Boolean {
        // Requires notificationEnabled plus at least one individual notification type.
        return params.notificationEnabled && (params.infoReceived || params.inTransit || params.outForDelivery || params.delivered || params.exception || params.attemptFail || params.expired || params.orderFulfilled || params.orderConfirmed || params.availableForPickup)
    }
}

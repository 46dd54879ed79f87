package app.device

import app.analytics.AnalyticsManager
import app.core2.AppUtils
import app.courier.model.Courier
import app.courier.model.DbHelper
import app.db.EncryptHelper
import app.feature.AccountManager

class AppAuthStatusReport {
    suspend fun invokeSuspend() {
        val isAnonymous = AccountManager.isAnonymous()

        // 用户是否开启消息类型
        val appNotificationStatus =
            if (!isAnonymous && (DbHelper.firstNotification()?.let { isNotificationEnabled(it) } ?: true)) 1 else 0

        // 用户是否开启邮件同步
        val gmailSyncStatus =
            if (EncryptHelper.queryEmails()?.any { it.isLocked && it.isOpen } == true) 1 else 0

        // 用户是否开启系统通知
        val osNotificationStatus = if (AppUtils.areNotificationsEnabled()) 1 else 0


        val param = mutableMapOf<String, Any>(
            "os_notification_status" to osNotificationStatus,
            "app_notification_status" to appNotificationStatus,
            "gmail_sync_status" to gmailSyncStatus,
        )

        AnalyticsManager.SingletonHolder.INSTANCE.logObjectEvent("app_auth_status", param)
    }

    private fun isNotificationEnabled(params: Courier): Boolean {
        // Requires lazyMode plus at least one individual notification type.
        return params.lazyMode && (params.imageCode || params.orderdetail || params.notify || params.trackGroup || params.missing || params.providerChange || params.reminder || params.bookmarks || params.autoPull || params.fulfillmentDeliveryReminders)
    }
}

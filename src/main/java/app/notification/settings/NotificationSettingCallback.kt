/*
 * Handles the courier API's notification-settings reply: on success it builds a NotificationBean,
 * swaps it into the database under DbHelper.LOCK, and posts a NotifyTask with the bean through
 * ThreadUtils; otherwise, and in hideLoading, the listener gets code 2.
 */
package app.notification.settings

import app.courier.model.DbHelper
import app.courier.model.NotificationBean
import app.net.observer.BaseRepoObserver
import app.network.callback.DataCallback
import app.util2.ThreadUtils
import com.normebex.framework.http.params.notification.NotificationParams
import com.normebex.framework.http.retrofits.Meta
import com.normebex.framework.http.retrofits.Repo

/**
 * 通知设置回调
 */
class NotificationSettingCallback(
    val listener: DataCallback<NotificationBean>?
) : BaseRepoObserver<Repo<NotificationParams>>() {
    override fun hideLoading() {
        listener?.onCode(2)
    }

    override fun onSuccessData(response: Repo<NotificationParams>) {
        var notify: NotifyTask? = null
        response.data?.let {
            val settings = it.notificationSetting
            // The bean gets id 0 and false first, per-kind flags from notificationSetting, and the
            // top-level isNotificationEnabled for both trailing flags.
            settings?.let { notificationSettings ->
                val bean = NotificationBean(
                    0L,
                    false,
                    notificationSettings.isInfoReceived,
                    notificationSettings.isInTransit,
                    notificationSettings.isOutForDelivery,
                    notificationSettings.isDelivered,
                    notificationSettings.isException,
                    notificationSettings.isAttemptFail,
                    notificationSettings.isExpired,
                    notificationSettings.isOrderFulfilled,
                    notificationSettings.isOrderConfirmed,
                    notificationSettings.isAvailableForPickup,
                    it.isNotificationEnabled,
                    it.isNotificationEnabled
                )
                // Replace the stored settings with the fresh ones
                synchronized(DbHelper.LOCK) {
                    // Clearing the table first keeps the new bean from sitting beside older
                    // settings rows.
                    DbHelper.getNotificationDao().deleteAll()
                    DbHelper.getNotificationDao().insertOrReplaceInTx(bean)
                }
                listener?.let { listener ->
                    val task = NotifyTask(listener, bean)
                    notify = task
                    ThreadUtils.post(task)
                }
            }
        }
        // Reached for missing data, missing notificationSetting or a null listener; with a null
        // listener nothing is sent.
        if (notify == null) {
            listener?.onCode(2)
        }
    }

    override fun handleApiError(code: Int, meta: Meta?, apiException: Throwable?): Boolean {
        return false
    }
}

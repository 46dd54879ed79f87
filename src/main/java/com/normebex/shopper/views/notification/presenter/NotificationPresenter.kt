package com.normebex.shopper.views.notification.presenter

import app.action.TaskExecutors
import app.analytics.EventTracker
import app.core2.AppUtils
import app.courier.model.NotificationBean
import app.net.observer.TrackingService
import app.network.callback.DataCallback
import app.notification.presenter.NotificationResultCallback
import app.notification.presenter.NotificationSettingLoader
import app.notification.presenter.ProgressHideCallback
import app.notification.presenter.ProgressHideTask
import app.notification.presenter.ViewResetTask
import app.notification.settings.NotificationEntity
import app.notification.settings.NotificationSettingCallback
import app.notification.view.NotificationView
import app.task.TaskBuilder
import app.util2.ThreadUtils
import com.normebex.framework.http.data.notification.NotificationData
import com.normebex.framework.http.params.notification.NotificationParams
import com.normebex.shopper.views.notification.contract.INotificationContract.AbsNotificationPresenter

/**
 * Presenter for checkpoint notification settings. It loads, saves and tracks the settings, and
 * checks them against the system notification permission.
 */
class NotificationPresenter(view: NotificationView) : AbsNotificationPresenter(view) {
    /**
     * Treated as enabled until setNotifyEnabled says otherwise.
     */
    private var notifyEnabled = true
    /**
     * Snapshot of the last settings received. It stays null until the first successful update, so
     * on that update only the notifyEnabled branch can prompt.
     */
    private var lastEntity: NotificationEntity? = null

    override fun trackCheckpointClick(checkpointName: String, enabled: Boolean) {
        val params: MutableMap<String, Any?> = LinkedHashMap()
        params["checkpoint"] = checkpointName
        params["is_notification_enabled"] = enabled
        EventTracker.trackElementClick("Checkpoint_notification_click_event", params)
    }

    override fun onCreate() {
        // The bar is hidden through ProgressHideCallback once the loader finishes.
        view.setProgressBarVisible(true)
        val builder = TaskBuilder
            .create(NotificationSettingLoader(this, "NotificationPresenter-initData"))
        builder.task.ensureDispatcher().resultCallback = NotificationResultCallback(this)
        builder.task.ensureDispatcher().errorCallback = ProgressHideCallback(this)
        builder.progress = 0
        builder.schedule()
    }

    override fun setNotifyEnabled(enabled: Boolean) {
        notifyEnabled = enabled
    }

    val listener: DataCallback<NotificationBean?> = object : DataCallback<NotificationBean?> {
        override fun onDataReceived(name: String?, data: NotificationBean?) {
            onNotificationUpdated(data)
        }

        override fun onCode(code: Int) {
            // On an error code the view is reset after a 300 ms delay rather than immediately.
            ThreadUtils.postDelayed(ViewResetTask(view), 300)
        }
    }

    /**
     * True only for a false to true transition. A flag that stays on does not count.
     */
    private fun isNewlyEnabled(oldEnabled: Boolean, newEnabled: Boolean): Boolean {
        return !oldEnabled && newEnabled
    }
    /**
     * Null data or data of another type skips all entity handling, but the progress bar is still
     * hidden after 300 ms.
     */
    fun onNotificationUpdated(data: Any?) {
        (data as? NotificationBean)?.let {
            val entity = NotificationEntity(
                it.orderConfirmed, it.infoReceived,
                it.inTransit, it.outForDelivery,
                it.delivered, it.exception,
                it.attemptFail, it.expired, it.notificationEnabled,
                it.orderFulfill, it.availableForPickup
            )
            view.setListener(entity)
            // Prompts only when system notifications are off. That requires either notifyEnabled
            // with any status set, or a flag switched on since the previous snapshot. The == true
            // turns a null lastEntity into false.
            if ((notifyEnabled && entity.hasAnyStatus()) ||
                lastEntity?.let { old ->
                    isNewlyEnabled(old.notificationEnabled, entity.notificationEnabled) ||
                    isNewlyEnabled(old.orderConfirmed, entity.orderConfirmed) ||
                    isNewlyEnabled(old.infoReceived, entity.infoReceived) ||
                    isNewlyEnabled(old.inTransit, entity.inTransit) ||
                    isNewlyEnabled(old.outForDelivery, entity.outForDelivery) ||
                    isNewlyEnabled(old.delivered, entity.delivered) ||
                    isNewlyEnabled(old.exception, entity.exception) ||
                    isNewlyEnabled(old.attemptFail, entity.attemptFail) ||
                    isNewlyEnabled(old.expired, entity.expired) ||
                    isNewlyEnabled(old.orderFulfill, entity.orderFulfill) ||
                    isNewlyEnabled(old.availableForPickup, entity.availableForPickup)
                } == true
            ) {
                if (!AppUtils.areNotificationsEnabled()) {
                    view.updateUi()
                }
            }
            // A separate instance is stored rather than the entity handed to the view, and it
            // becomes the baseline for the next comparison.
            lastEntity = NotificationEntity(
                entity.orderConfirmed, entity.infoReceived,
                entity.inTransit, entity.outForDelivery,
                entity.delivered, entity.exception,
                entity.attemptFail, entity.expired,
                entity.notificationEnabled, entity.orderFulfill,
                entity.availableForPickup
            )
        }
        ThreadUtils.postDelayed(ProgressHideTask(this@NotificationPresenter), 300)
    }
    override fun refreshPermission() {
        // Before the first update there is no snapshot, so nothing is checked.
        val entity = lastEntity
        if (entity != null && entity.hasAnyStatus()) {
            if (!AppUtils.areNotificationsEnabled()) {
                view.updateUi()
            }
        }
    }

    override fun buildNotifyParams(enalbed:Boolean): MutableMap<String, Any?> {
        val map: MutableMap<String, Any?> = LinkedHashMap()
        map["allow_notification"] = enalbed
        val builder = StringBuilder()
        // A null switch list gives the same result as no boxes checked.
        val switches = view.getSwitches()
        if (switches != null) {
            for (switchViewHolder in switches) {
                if (switchViewHolder.checkBox.isChecked) {
                    builder.append(switchViewHolder.statusEnum.code)
                    builder.append(",")
                }
            }
        }
        // The trailing comma is dropped, so checked codes 2 and 5 give "2,5". With nothing checked
        // the value is "9".
        val checkPointValues = if (builder.isNotEmpty()) builder.deleteCharAt(builder.length - 1).toString() else "9"
        map["checkpoint_notify_list"] = checkPointValues
        return map
    }

    /**
     * Shows the progress bar. The response goes through listener, so a success reaches
     * onNotificationUpdated, which hides the bar, and an error code resets the view.
     */
    override fun saveNotification(notificationEntity: NotificationEntity) {
        view.setProgressBarVisible(true)
        TrackingService.getInstance().courierApi
            .updateNotificationSettings(
                NotificationParams(
                    NotificationData(
                        notificationEntity.infoReceived, notificationEntity.inTransit,
                        notificationEntity.outForDelivery, notificationEntity.delivered,
                        notificationEntity.exception, notificationEntity.attemptFail,
                        notificationEntity.expired, notificationEntity.orderFulfill,
                        notificationEntity.orderConfirmed, notificationEntity.availableForPickup
                    ), notificationEntity.notificationEnabled
                )
            )
            .subscribeOn(TaskExecutors.getIoScheduler())
            .observeOn(TaskExecutors.getDefaultScheduler())
            .subscribe(NotificationSettingCallback(listener))
    }
}

/*
 * Holds the notification settings page's presenter base, bound to the NotificationView passed to
 * its constructor. Implementations handle the switches, the permission state and saving the chosen
 * settings.
 */
package com.normebex.shopper.views.notification.contract

import app.notification.settings.NotificationEntity
import app.notification.view.NotificationView
import com.normebex.common.mvp.base.view.MvpBasePresenter

interface INotificationContract {

    /**
     * What the notification settings page asks of its presenter.
     */
    abstract class AbsNotificationPresenter(view: NotificationView) :
        MvpBasePresenter<NotificationView>(view) {
        abstract fun trackCheckpointClick(checkpointName: String, enabled: Boolean)

        abstract fun setNotifyEnabled(enabled: Boolean)

        abstract fun refreshPermission()

        /**
         * Builds the request map for the given switch state; the map is mutable and its values may
         * be null.
         */
        abstract fun buildNotifyParams(enalbed: Boolean): MutableMap<String, Any?>

        abstract fun saveNotification(notificationEntity: NotificationEntity)
    }
}

/*
 * Loads notification settings in the background: doWork reports any stored database row through
 * finish, then always requests fresh settings from the courier API, whose reply
 * NotificationSettingCallback handles with the presenter's listener.
 */
package app.notification.presenter

import app.action.TaskExecutors
import app.courier.model.DbHelper
import app.courier.model.NotificationBean
import app.net.observer.TrackingService
import app.notification.settings.NotificationSettingCallback
import app.task.BackgroundTask
import com.normebex.shopper.views.notification.presenter.NotificationPresenter

/**
 * Notification setting task.
 *
 * @param presenter presenter to call back
 */
class NotificationSettingLoader(
    val presenter: NotificationPresenter,
    taskName: String
) : BackgroundTask<NotificationBean>(taskName) {

    override fun doWork() {
        // 1. in DB
        DbHelper.firstNotification()?.let {
            // finish does not return from doWork, so the network request below still runs even
            // after a stored result is delivered.
            finish(it)
        }
        // 2. in request
        val listener = presenter.listener
        TrackingService.getInstance().courierApi.getNotificationSettings().subscribeOn(TaskExecutors.getIoScheduler())
            .observeOn(TaskExecutors.getDefaultScheduler())
            .subscribe(NotificationSettingCallback(listener))
    }

}

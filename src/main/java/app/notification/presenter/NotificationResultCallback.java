/*
 * Forwards a notification result from a task callback to the presenter, which then updates itself
 * with the received bean.
 */
package app.notification.presenter;

import app.courier.model.NotificationBean;

import app.task.ResultCallback;

import com.normebex.shopper.views.notification.presenter.NotificationPresenter;

public final class NotificationResultCallback implements ResultCallback<NotificationBean> {
    public final NotificationPresenter presenter;

    public NotificationResultCallback(NotificationPresenter notificationPresenter) {
        this.presenter = notificationPresenter;
    }

    @Override
    public final void onResult(NotificationBean notificationBean) {
        NotificationPresenter notificationPresenter = this.presenter;
        // A null result is dropped.
        if (notificationBean != null) {
            // Non-null beans reach onNotificationUpdated on whichever thread calls onResult, since
            // this class does no thread switching.
            notificationPresenter.onNotificationUpdated(notificationBean);
        }
    }
}

package app.notification.presenter;

import app.courier.model.NotificationBean;

import app.task.ResultCallback;

import com.normebex.shopper.views.notification.presenter.NotificationPresenter;

/**
 * Forwards a loaded NotificationBean to the presenter.
 */
public final class NotificationResultCallback implements ResultCallback {
    public final NotificationPresenter presenter;

    public NotificationResultCallback(NotificationPresenter notificationPresenter) {
        this.presenter = notificationPresenter;
    }

    @Override
    public final void onResult(Object obj) {
        NotificationPresenter notificationPresenter = this.presenter;
        // A null result passes the cast and is dropped; a non-bean result throws
        // ClassCastException.
        NotificationBean notificationBean = (NotificationBean) obj;
        if (notificationBean != null) {
            notificationPresenter.onNotificationUpdated(notificationBean);
        }
    }
}

/*
 * Runnable that delivers a stored notification bean to a data callback when run, so the delivery
 * can be posted to another thread or queue.
 */
package app.notification.settings;

import app.courier.model.NotificationBean;

import app.network.callback.DataCallback;

public final class NotifyTask implements Runnable {
    public final DataCallback callback;
    public final NotificationBean notificationBean;

    public NotifyTask(DataCallback dataCallback, NotificationBean notificationBean) {
        this.callback = dataCallback;
        this.notificationBean = notificationBean;
    }

    @Override
    public final void run() {
        DataCallback dataCallback = this.callback;
        NotificationBean notificationBean = this.notificationBean;
        // The first argument is always null, so receivers get only the bean.
        dataCallback.onDataReceived(null, notificationBean);
    }
}

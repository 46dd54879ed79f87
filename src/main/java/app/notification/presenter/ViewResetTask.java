/*
 * Runnable that restores the notification view after an operation by hiding the progress bar and
 * then resetting the switches, holding the view directly rather than reaching it through a
 * presenter.
 */
package app.notification.presenter;

import app.notification.view.NotificationView;

public final class ViewResetTask implements Runnable {
    public final NotificationView view;

    public ViewResetTask(NotificationView notificationView) {
        this.view = notificationView;
    }

    @Override
    public final void run() {
        NotificationView notificationView = this.view;
        notificationView.setProgressBarVisible(false);
        notificationView.resetSwitches();
    }
}

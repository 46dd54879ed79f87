/*
 * Runnable that hides the notification view's progress bar. It has the same effect as
 * ProgressHideCallback, but can be handed to code that schedules a plain Runnable instead of a
 * result callback.
 */
package app.notification.presenter;

import app.notification.view.NotificationView;

import com.normebex.common.mvp.base.view.MvpBasePresenter;
import com.normebex.shopper.views.notification.presenter.NotificationPresenter;

public final class ProgressHideTask implements Runnable {
    public final NotificationPresenter presenter;

    public ProgressHideTask(NotificationPresenter notificationPresenter) {
        this.presenter = notificationPresenter;
    }

    @Override
    public final void run() {
        MvpBasePresenter mvpBasePresenter = this.presenter;
        ((NotificationView) mvpBasePresenter.view).setProgressBarVisible(false);
    }
}

/*
 * Hides the presenter's progress bar once a string result arrives. The string itself is ignored,
 * so any result, including null, ends the loading state.
 */
package app.notification.presenter;

import app.notification.view.NotificationView;

import app.task.ResultCallback;

import com.normebex.common.mvp.base.view.MvpBasePresenter;
import com.normebex.shopper.views.notification.presenter.NotificationPresenter;

public final class ProgressHideCallback implements ResultCallback<String> {
    public final NotificationPresenter presenter;

    public ProgressHideCallback(NotificationPresenter notificationPresenter) {
        this.presenter = notificationPresenter;
    }

    @Override
    public final void onResult(String message) {
        // The view field lives on the base presenter and is cast here, so it must hold a
        // NotificationView.
        MvpBasePresenter mvpBasePresenter = this.presenter;
        ((NotificationView) mvpBasePresenter.view).setProgressBarVisible(false);
    }
}

/*
 * Passes one boolean to the manage view's showNetworkError when run, so the network-error state
 * can be set from a posted task.
 */
package app.email.presenter;

import app.email.manage.view.EmailManageView;

public final class EmailViewStateRunnable implements Runnable {
    public final EmailManageView view;
    public final boolean visible;

    public EmailViewStateRunnable(EmailManageView emailManageView, boolean visible) {
        this.view = emailManageView;
        this.visible = visible;
    }

    @Override // java.lang.Runnable
    public final void run() {
        EmailManageView emailManageView = this.view;
        boolean visible = this.visible;
        // The view must be non-null, since there is no guard as in ViewStateRunnable.
        emailManageView.showNetworkError(visible);
    }
}

/*
 * Sets the view's network-error state and loading indicator, then reloads emails through
 * EncryptHelper.queryEmails into EmailCache and shows them on the view.
 */
package app.email.presenter;

import app.db.EmailEncryptBean;
import app.db.EncryptHelper;
import app.email.manage.task.EmailCache;
import com.normebex.shopper.views.email.presenter.EmailPresenter;

import java.util.List;

public final class EmailRefreshRunnable implements Runnable {
    public final EmailPresenter presenter;
    public final boolean visible;

    public EmailRefreshRunnable(EmailPresenter emailPresenter, boolean visible) {
        this.presenter = emailPresenter;
        this.visible = visible;
    }

    @Override // java.lang.Runnable
    public final void run() {
        EmailPresenter emailPresenter = this.presenter;
        boolean visible = this.visible;
        // The flag only decides the network-error display; the reload below runs in either case.
        emailPresenter.view.showNetworkError(visible);
        emailPresenter.view.showLoading();
        List<EmailEncryptBean> queryEmails = EncryptHelper.queryEmails();
        // A null query result is still stored, which clears the cache, but the view is left
        // showing its previous list.
        EmailCache.emails = queryEmails;
        if (queryEmails != null) {
            emailPresenter.view.showEmails(queryEmails);
        }
    }
}

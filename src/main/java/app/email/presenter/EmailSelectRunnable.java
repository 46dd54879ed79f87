/*
 * Handles a list of selected emails: exactly one shows its details and, if it is locked, an
 * unbind-success message with its auth state; more than one reloads all emails from storage into
 * the cache and the view.
 */
package app.email.presenter;

import app.db.EmailEncryptBean;
import app.db.EncryptHelper;
import app.email.manage.task.EmailCache;
import app.email.manage.view.EmailManageView;
import com.normebex.shopper.views.email.presenter.EmailPresenter;

import java.util.List;

public final class EmailSelectRunnable implements Runnable {
    public final List emailBeans;
    public final EmailManageView view;
    public final EmailPresenter presenter;

    public EmailSelectRunnable(List list, EmailManageView emailManageView, EmailPresenter emailPresenter) {
        this.emailBeans = list;
        this.view = emailManageView;
        this.presenter = emailPresenter;
    }

    @Override // java.lang.Runnable
    public final void run() {
        List list = this.emailBeans;
        EmailManageView emailManageView = this.view;
        EmailPresenter emailPresenter = this.presenter;
        // An empty list matches neither branch and does nothing; the list itself must be non-null.
        if (list.size() == 1) {
            emailManageView.showEmailDetail((EmailEncryptBean) list.get(0));
            if (((EmailEncryptBean) list.get(0)).locked) {
                emailManageView.showUnbindSuccess(((EmailEncryptBean) list.get(0)).authState);
            }
        } else if (list.size() > 1) {
            // As in EmailRefreshRunnable, a null query result clears the cache but leaves the
            // view's list as it was.
            List<EmailEncryptBean> queryEmails = EncryptHelper.queryEmails();
            EmailCache.emails = queryEmails;
            if (queryEmails != null) {
                emailPresenter.view.showEmails(queryEmails);
            }
        }
    }
}

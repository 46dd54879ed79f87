/*
 * Takes a loaded email list, stores it in the shared EmailCache, shows it when it is non-null, and
 * then asks the presenter to fetch emails again.
 */
package app.email.presenter;

import app.db.EmailEncryptBean;
import app.email.manage.task.EmailCache;
import app.task.ResultCallback;
import com.normebex.shopper.views.email.presenter.EmailPresenter;

import java.util.List;

public final class EmailListCallback implements ResultCallback<List<EmailEncryptBean>> {
    public final EmailPresenter presenter;

    public EmailListCallback(EmailPresenter emailPresenter) {
        this.presenter = emailPresenter;
    }

    @Override // app.task.ResultCallback
    public final void onResult(List<EmailEncryptBean> emails) {
        EmailPresenter emailPresenter = this.presenter;
        List list = (List) emails;
        // The cache is overwritten even by a null result, so null clears it while the view keeps
        // its old list.
        EmailCache.emails = list;
        if (list != null) {
            emailPresenter.view.showEmails(list);
        }
        // Runs whether or not the result was null.
        emailPresenter.fetchEmails();
    }
}

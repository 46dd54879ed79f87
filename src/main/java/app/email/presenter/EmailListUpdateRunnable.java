/*
 * Replaces the cached email list with the given one and shows it on the presenter's view.
 */
package app.email.presenter;

import app.email.manage.task.EmailCache;
import com.normebex.shopper.views.email.presenter.EmailPresenter;

import java.util.List;

public final class EmailListUpdateRunnable implements Runnable {
    public final List emailBeans;
    public final EmailPresenter presenter;

    public EmailListUpdateRunnable(List list, EmailPresenter emailPresenter) {
        this.emailBeans = list;
        this.presenter = emailPresenter;
    }

    @Override // java.lang.Runnable
    public final void run() {
        List list = this.emailBeans;
        EmailPresenter emailPresenter = this.presenter;
        // A null list leaves both the cache and the view untouched, unlike EmailListCallback,
        // which writes null into the cache.
        if (list != null) {
            EmailCache.emails = list;
            emailPresenter.view.showEmails(list);
        }
    }
}

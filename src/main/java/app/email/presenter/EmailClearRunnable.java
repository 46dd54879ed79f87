/*
 * Empties the email list shown by the presenter's view by passing null to showEmails, then asks
 * the view to redraw that list.
 */
package app.email.presenter;

import com.normebex.shopper.views.email.presenter.EmailPresenter;

public final class EmailClearRunnable implements Runnable {
    public final EmailPresenter presenter;

    public EmailClearRunnable(EmailPresenter emailPresenter) {
        this.presenter = emailPresenter;
    }

    @Override // java.lang.Runnable
    public final void run() {
        EmailPresenter emailPresenter = this.presenter;
        emailPresenter.view.showEmails(null);
        emailPresenter.view.refreshList();
    }
}

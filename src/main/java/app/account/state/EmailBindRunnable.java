/*
 * Deferred task that, when run, passes one captured EmailsData and its ScanResultListener to
 * EmailSyncManager.notifyEnabledEmails. All three references are fixed at construction, so running
 * it later delivers those same objects.
 */
package app.account.state;

import com.normebex.framework.http.data.email.AllBindEmailsData;

public final class EmailBindRunnable implements Runnable {

    public final EmailSyncManager listener;

    public final AllBindEmailsData.EmailsData emailsData;

    public final EmailSyncManager.ScanResultListener callback;

    public EmailBindRunnable(
            EmailSyncManager listener
            , AllBindEmailsData.EmailsData emailsData
            , EmailSyncManager.ScanResultListener callback) {

        this.listener = listener;
        this.emailsData = emailsData;
        this.callback = callback;
    }

    @Override public final void run() {
        listener.notifyEnabledEmails(emailsData, callback);
    }
}

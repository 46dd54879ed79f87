/*
 * When the dialog is cancelled rather than answered, records an expiry time through the owner's
 * saveExpireDialogTime, passing 7.
 */
package app.account.state;

import android.content.DialogInterface;

public final class EmailCancelListener implements DialogInterface.OnCancelListener {

    public final EmailSyncManager owner;

    public EmailCancelListener(EmailSyncManager owner) {
        this.owner = owner;
    }

    @Override public final void onCancel(DialogInterface dialog) {
        owner.saveExpireDialogTime(7);
    }
}

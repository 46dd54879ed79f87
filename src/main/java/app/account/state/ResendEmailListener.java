/*
 * Dialog click handler that starts Gmail authorization with the owner's gmailScopes. Unlike
 * EmailActionListener, it carries no address and passes an empty email string.
 */
package app.account.state;

import android.app.Activity;
import android.content.DialogInterface;

public final class ResendEmailListener implements DialogInterface.OnClickListener {

    public final EmailSyncManager owner;

    public final Activity activity;

    public ResendEmailListener(EmailSyncManager owner, Activity activity) {
        this.owner = owner;
        this.activity = activity;
    }

    @Override public final void onClick(DialogInterface dialog, int which) {
        owner.startGmailAuth(activity, "", owner.gmailScopes);
    }
}

/*
 * Dialog click handler that starts Gmail authorization for a single address, passing the activity
 * and email captured at construction, together with the owner's gmailScopes, to startGmailAuth.
 */
package app.account.state;

import android.app.Activity;
import android.content.DialogInterface;

public final class EmailActionListener implements DialogInterface.OnClickListener {

    public final EmailSyncManager owner;

    public final Activity activity;

    public final String email;

    public EmailActionListener(EmailSyncManager owner, Activity activity, String email) {
        this.owner = owner;
        this.activity = activity;
        this.email = email;
    }

    @Override public final void onClick(DialogInterface dialog, int which) {
        owner.startGmailAuth(activity, email, owner.gmailScopes);
    }
}

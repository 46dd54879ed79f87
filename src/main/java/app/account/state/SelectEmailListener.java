/*
 * Click handler for one entry in an email choice dialog. It stores its index in the owner's
 * syncAttempts, requests the grant with the flag true, and then cancels the dialog.
 */
package app.account.state;

import android.content.DialogInterface;

import app.grant.ActivityHost;

public final class SelectEmailListener implements DialogInterface.OnClickListener {

    public final EmailSyncManager owner;

    public final int index;

    public final ActivityHost item;

    public final String key;

    public final String value;

    public SelectEmailListener(
            EmailSyncManager owner,
            int index,
            ActivityHost item,
            String key,
            String value) {

        this.owner = owner;
        this.index = index;
        this.item = item;
        this.key = key;
        this.value = value;
    }

    @Override public final void onClick(DialogInterface dialog, int which) {
        owner.syncAttempts = index;
        owner.requestGrant(item, key, value, true);
        // Cancelling comes after the request, so the choice is recorded first. A null dialog is
        // skipped, and cancel also fires any cancel listener set on the dialog.
        if (dialog != null) dialog.cancel();
    }
}

/*
 * Dialog click handler that forwards its captured item, key and value to the owner's requestGrant
 * with the final flag false.
 */
package app.account.state;

import android.content.DialogInterface;

import app.grant.ActivityHost;

public final class EmailDeleteListener implements DialogInterface.OnClickListener {

    public final EmailSyncManager owner;

    public final boolean clearFlag;

    public final ActivityHost item;

    public final String key;

    public final String value;

    public EmailDeleteListener(
            EmailSyncManager owner,
            boolean clearFlag,
            ActivityHost item,
            String key,
            String value) {

        this.owner = owner;
        this.clearFlag = clearFlag;
        this.item = item;
        this.key = key;
        this.value = value;
    }

    @Override public final void onClick(DialogInterface dialog, int which) {
        // With clearFlag set, syncAttempts is reset to 1 on SingletonHolder.INSTANCE rather than
        // through owner, and this happens before requestGrant is called.
        if (clearFlag) EmailSyncManager.SingletonHolder.INSTANCE.syncAttempts = 1;
        owner.requestGrant(item, key, value, false);
    }
}

/*
 * Runnable that sets an entry's sync state in the fragment to the opposite of the captured enable
 * flag.
 */
package app.email;

import app.email.list.EmailSyncState;

import kotlin.jvm.internal.Intrinsics;

public final class ToggleSyncRunnable implements Runnable {
    public final EmailFragment owner;
    public final EmailSyncState emailEntity;
    public final boolean enable;

    public ToggleSyncRunnable(EmailFragment emailFragment, EmailSyncState emailEntity, boolean enable) {
        this.owner = emailFragment;
        this.emailEntity = emailEntity;
        this.enable = enable;
    }

    @Override
    public final void run() {
        EmailFragment emailFragment = this.owner;
        EmailSyncState emailEntity = this.emailEntity;
        boolean enable = this.enable;
        Intrinsics.checkNotNullParameter(emailFragment, "this$0");
        Intrinsics.checkNotNullParameter(emailEntity, "$emailEntity");
        // The flag is inverted: with enable true the fragment receives false, and with enable
        // false it receives true.
        emailFragment.updateEmailSyncState(emailEntity, !enable);
    }
}

/*
 * Handles cancel on the disable-sync dialog. It puts the captured entry's sync state back to
 * enabled through the fragment, then records an analytics event.
 */
package app.email;

import android.content.DialogInterface;

import app.email.list.EmailSyncState;


import kotlin.jvm.internal.Intrinsics;

public final class DisableSyncCancelListener implements DialogInterface.OnClickListener {
    public final EmailFragment owner;
    public final EmailSyncState emailEntity;

    public DisableSyncCancelListener(EmailFragment owner, EmailSyncState emailEntity) {
        this.owner = owner;
        this.emailEntity = emailEntity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        EmailFragment emailFragment = this.owner;
        EmailSyncState emailEntity = this.emailEntity;
        Intrinsics.checkNotNullParameter(emailFragment, "this$0");
        Intrinsics.checkNotNullParameter(emailEntity, "$emailEntity");
        // Passing true restores the synced state, because the dialog was dismissed without
        // disabling.
        emailFragment.updateEmailSyncState(emailEntity, true);
        emailFragment.presenter.trackEmailEvent("disable_gmail_sync_dialog_cancel_click", emailEntity);
    }
}

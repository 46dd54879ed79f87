/*
 * Handles the disable button of the disable-sync dialog. It marks the captured entry as not synced
 * in the fragment, calls the presenter's addEmail for the captured address with false, and then
 * records an analytics event. The address and entity are fixed when the listener is built.
 */
package app.email;

import android.content.DialogInterface;

import app.email.list.EmailSyncState;


import kotlin.jvm.internal.Intrinsics;

public final class DisableSyncConfirmListener implements DialogInterface.OnClickListener {
    public final EmailFragment owner;
    public final EmailSyncState emailEntity;
    public final String email;

    public DisableSyncConfirmListener(EmailFragment owner, EmailSyncState emailEntity, String email) {
        this.owner = owner;
        this.emailEntity = emailEntity;
        this.email = email;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        EmailFragment emailFragment = this.owner;
        EmailSyncState emailEntity = this.emailEntity;
        String email = this.email;
        Intrinsics.checkNotNullParameter(emailFragment, "this$0");
        Intrinsics.checkNotNullParameter(emailEntity, "$emailEntity");
        Intrinsics.checkNotNullParameter(email, "$this_run");
        // The fragment's state changes before the presenter is called, and tracking comes last.
        emailFragment.updateEmailSyncState(emailEntity, false);
        emailFragment.presenter.addEmail(email, false);
        emailFragment.presenter.trackEmailEvent("disable_gmail_sync_dialog_disable_click", emailEntity);
    }
}

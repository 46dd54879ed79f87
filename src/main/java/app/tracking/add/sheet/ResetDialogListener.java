/*
 * Dialog button handler on the email detail screen that sets the shared EmailSyncManager grant
 * scene to 9, opens the email grant router, and then cancels the clicked dialog if one was passed.
 */
package app.tracking.add.sheet;

import android.content.DialogInterface;

import app.account.state.EmailSyncManager;

public final class ResetDialogListener implements DialogInterface.OnClickListener {
    public final EmailDetailWebFragment outer;

    public ResetDialogListener(EmailDetailWebFragment emailDetailWebFragment) {
        this.outer = emailDetailWebFragment;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        EmailDetailWebFragment emailDetailWebFragment = this.outer;
        EmailSyncManager.SingletonHolder.INSTANCE.grantScene = 9;
        emailDetailWebFragment.showEmailGrantRouter();
        if (dialogInterface != null) {
            dialogInterface.cancel();
        }
    }
}

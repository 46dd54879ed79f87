/*
 * Dialog button handler that sets the shared EmailSyncManager grant scene to 9, asks the email
 * list fragment to show its grant router dialog, then cancels the clicked dialog.
 */
package app.email.list.fragment;

import android.content.DialogInterface;

import app.account.state.EmailSyncManager;

public final class SearchClearDialogListener implements DialogInterface.OnClickListener {
    public final EmailListFragment outer;

    public SearchClearDialogListener(EmailListFragment emailListFragment) {
        this.outer = emailListFragment;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        EmailListFragment emailListFragment = this.outer;
        // The scene is written before the router dialog opens, so anything reading grantScene
        // during that call sees 9.
        EmailSyncManager.SingletonHolder.INSTANCE.grantScene = 9;
        emailListFragment.showGrantRouterDialog();
        if (dialogInterface != null) {
            dialogInterface.cancel();
        }
    }
}

/*
 * Dialog button handler that shows the email list fragment's grant router dialog. Unlike the
 * clearing variant, it leaves grantScene unchanged and does not cancel the clicked dialog.
 */
package app.email.list.fragment;

import android.content.DialogInterface;

public final class SearchDialogCancelListener implements DialogInterface.OnClickListener {
    public final EmailListFragment outer;

    public SearchDialogCancelListener(EmailListFragment emailListFragment) {
        this.outer = emailListFragment;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        EmailListFragment emailListFragment = this.outer;
        emailListFragment.showGrantRouterDialog();
    }
}

/*
 * Dialog button handler that closes the email list screen: it dismisses the clicked dialog first,
 * then finishes the activity hosting the given EmailListFragment.
 */
package app.email.list.fragment;

import android.content.DialogInterface;

import app.ui.fragment.base.BaseMvpFragment;

public final class DialogDismissBackListener implements DialogInterface.OnClickListener {
    public final EmailListFragment outer;

    public DialogDismissBackListener(EmailListFragment emailListFragment) {
        this.outer = emailListFragment;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        BaseMvpFragment baseMvpFragment = this.outer;
        dialogInterface.dismiss();
        baseMvpFragment.finishActivity();
    }
}

/*
 * Dialog button handler that finishes the activity hosting the given EmailListFragment. It does
 * not dismiss the dialog itself and logs nothing, unlike the click variant.
 */
package app.email.list.fragment;

import android.content.DialogInterface;

import app.ui.fragment.base.BaseMvpFragment;

public final class DialogBackListener implements DialogInterface.OnClickListener {
    public final EmailListFragment outer;

    public DialogBackListener(EmailListFragment emailListFragment) {
        this.outer = emailListFragment;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        BaseMvpFragment baseMvpFragment = this.outer;
        baseMvpFragment.finishActivity();
    }
}

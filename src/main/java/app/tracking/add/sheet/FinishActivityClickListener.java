/*
 * Dialog button handler that finishes the activity hosting the given email detail fragment and
 * leaves the dialog itself untouched. requireActivity throws IllegalStateException if the fragment
 * is detached.
 */
package app.tracking.add.sheet;

import android.content.DialogInterface;

public final class FinishActivityClickListener implements DialogInterface.OnClickListener {
    public final EmailDetailWebFragment fragment;

    public FinishActivityClickListener(EmailDetailWebFragment emailDetailWebFragment) {
        this.fragment = emailDetailWebFragment;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        EmailDetailWebFragment emailDetailWebFragment = this.fragment;
        emailDetailWebFragment.requireActivity().finish();
    }
}

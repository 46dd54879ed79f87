/*
 * Dialog button handler that dismisses the clicked dialog and then finishes the activity hosting
 * the email detail fragment.
 */
package app.tracking.add.sheet;

import android.content.DialogInterface;

public final class FinishActivityDialogListener implements DialogInterface.OnClickListener {
    public final EmailDetailWebFragment fragment;

    public FinishActivityDialogListener(EmailDetailWebFragment emailDetailWebFragment) {
        this.fragment = emailDetailWebFragment;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        EmailDetailWebFragment emailDetailWebFragment = this.fragment;
        dialogInterface.dismiss();
        // requireActivity throws IllegalStateException if the fragment is detached; by then the
        // dialog has already been dismissed.
        emailDetailWebFragment.requireActivity().finish();
    }
}

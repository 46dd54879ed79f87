/*
 * Passes the dialog's dismissal to the owning sheet's onDismiss, so the sheet's own dismiss
 * handling runs whenever the dialog closes.
 */
package app.abtesting.ui;

import android.content.DialogInterface;

public final class DismissForwarder implements DialogInterface.OnDismissListener {

    public final ABTestingBottomSheet owner;

    public DismissForwarder(ABTestingBottomSheet owner) {
        this.owner = owner;
    }

    @Override
    public final void onDismiss(DialogInterface it) {
        owner.onDismiss(it);
    }
}

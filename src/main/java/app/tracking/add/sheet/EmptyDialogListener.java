/*
 * Shared no-op dialog button handler; a button wired to it does nothing beyond the dialog's own
 * dismissal.
 */
package app.tracking.add.sheet;

import android.content.DialogInterface;

public final class EmptyDialogListener implements DialogInterface.OnClickListener {
    public static final EmptyDialogListener INSTANCE = new EmptyDialogListener();

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
    }
}

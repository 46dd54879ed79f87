/*
 * Dismisses the new-version dialog and records a "later" click event. One stateless instance is
 * built at class load and is shared as the dialog's later-button handler.
 */
package app.update;

import android.content.DialogInterface;

import app.analytics.EventTracker;

public final class LaterClickListener implements DialogInterface.OnClickListener {
    public static final LaterClickListener instance;

    static {
        instance = new LaterClickListener();
    }

    @Override
    public final void onClick(DialogInterface dialog, int param){
        dialog.dismiss();
        EventTracker.INSTANCE.trackElementClick("new_version_dialog_later_click");
    }
}

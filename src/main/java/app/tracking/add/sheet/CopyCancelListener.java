/*
 * Stateless cancel handler shared through INSTANCE. A click only logs
 * EVENT_DETAIL_COPY_DIALOG_CANCEL and leaves closing to the dialog's default button behaviour.
 */
package app.tracking.add.sheet;

import android.content.DialogInterface;

import app.analytics.EventTracker;

public final class CopyCancelListener implements DialogInterface.OnClickListener {
    public static final CopyCancelListener INSTANCE = new CopyCancelListener();

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        EventTracker.INSTANCE.trackElementClick("EVENT_DETAIL_COPY_DIALOG_CANCEL");
    }
}

/*
 * Shared stateless listener that only logs a cancel click on the limit-reached dialog; the dialog
 * and button index are ignored.
 */
package app.shipment.tracking;

import android.content.DialogInterface;

import app.analytics.EventTracker;

public final class LimitCancelClickListener implements DialogInterface.OnClickListener {
    public static final LimitCancelClickListener INSTANCE = new LimitCancelClickListener();

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        EventTracker.INSTANCE.trackElementClick("Limit_reached_dialog_cancel_click");
    }
}

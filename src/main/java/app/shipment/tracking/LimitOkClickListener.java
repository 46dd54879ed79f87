/*
 * Shared stateless listener that only logs an OK click on the limit-reached dialog; it reads
 * neither argument.
 */
package app.shipment.tracking;

import android.content.DialogInterface;

import app.analytics.EventTracker;

public final class LimitOkClickListener implements DialogInterface.OnClickListener {
    public static final LimitOkClickListener INSTANCE = new LimitOkClickListener();

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        EventTracker.INSTANCE.trackElementClick("Limit_reached_dialog_ok_click");
    }
}

/*
 * Dialog button handler that only logs the "cancel_shipment_and_refund_cancel" element click. It
 * holds no state, so one shared instance serves every use.
 */
package app.ship.checkout;

import android.content.DialogInterface;

import app.analytics.EventTracker;

public final class CancelShipmentDialogClickListener implements DialogInterface.OnClickListener {
    public static final CancelShipmentDialogClickListener instance = new CancelShipmentDialogClickListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        EventTracker.INSTANCE.trackElementClick("cancel_shipment_and_refund_cancel");
    }
}

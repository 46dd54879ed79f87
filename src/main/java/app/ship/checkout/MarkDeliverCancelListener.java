/*
 * A shared, stateless dialog button handler that only records the mark_shipping_deliver_cancel
 * click event and does nothing else.
 */
package app.ship.checkout;

import android.content.DialogInterface;

import app.analytics.EventTracker;

public final class MarkDeliverCancelListener implements DialogInterface.OnClickListener {
    public static final MarkDeliverCancelListener instance = new MarkDeliverCancelListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        int INITIAL_VALUE = ShippingFragment.INITIAL_VALUE;

        EventTracker.INSTANCE.trackElementClick("mark_shipping_deliver_cancel");
    }
}

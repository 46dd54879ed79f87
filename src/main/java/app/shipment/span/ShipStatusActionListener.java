/*
 * Forwards a click to the shipping status view's listener as a schedule-pickup request.
 */
package app.shipment.span;

import android.view.View;

import com.normebex.shopper.views.ship.widget.ShippingStatusView;

public final class ShipStatusActionListener implements View.OnClickListener {
    public ShipStatusActionListener(ShippingStatusView shippingStatusView) {
        this.statusView = shippingStatusView;
    }

    @Override
    public final void onClick(View view) {
        ShippingStatusView.ShippingStatusListener listener = this.statusView.listener;
        // The listener is read on every click, so one set later is used, and a null listener makes
        // the click do nothing.
        if (listener != null) {
            listener.onSchedulePickup();
        }
    }

    public final ShippingStatusView statusView;
}

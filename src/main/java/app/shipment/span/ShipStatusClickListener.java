/*
 * Routes a click on the shipping status view to one listener callback, chosen by the status string
 * given at construction.
 */
package app.shipment.span;

import android.view.View;

import com.normebex.shopper.views.ship.widget.ShippingStatusView;

public final class ShipStatusClickListener implements View.OnClickListener {
    public ShipStatusClickListener(ShippingStatusView statusView, String status) {
        this.statusView = statusView;
        this.status = status;
    }

    @Override
    public final void onClick(View view) {
        ShippingStatusView.ShippingStatusListener listener = this.statusView.listener;
        // Checked first because switching on a null String throws NullPointerException; with
        // either value null the click does nothing.
        if (listener != null && this.status != null) {
            // The three failure statuses call onShipAgain and created calls onPrintLabel; for
            // example create_failed calls onShipAgain, while any other status does nothing.
            switch (this.status) {
                case "create_fail_and_refunding_failed":
                case "create_fail_and_refunded":
                case "create_failed":
                    listener.onShipAgain();
                    break;
                case "created":
                    listener.onPrintLabel();
                    break;
                default:
                    break;
            }
        }
    }

    public final ShippingStatusView statusView;
    public final String status;
}

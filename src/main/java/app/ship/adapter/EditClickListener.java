/*
 * On click, looks up the send-shipment adapter's listener at that moment and calls
 * onPriceRequested on it; when no listener is set the click is ignored.
 */
package app.ship.adapter;

import android.view.View;

public final class EditClickListener implements View.OnClickListener {
    public final SendShipmentAdapter adapter;

    public EditClickListener(SendShipmentAdapter sendShipmentAdapter) {
        this.adapter = sendShipmentAdapter;
    }

    @Override
    public final void onClick(View view) {
        SendShipmentAdapter.Listener listener = adapter.getListener();
        if (listener != null) {
            listener.onPriceRequested();
        }
    }
}

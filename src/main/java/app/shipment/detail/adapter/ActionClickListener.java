/*
 * Forwards a click to the adapter's courier action listener as onCopyClick, with the clicked view
 * and the text captured at construction. The listener is read at click time, and a null listener
 * makes the click do nothing.
 */
package app.shipment.detail.adapter;

import android.view.View;

public final class ActionClickListener implements View.OnClickListener {
    public final CourierAndNumberAdapter holder;
    public final String text;

    public ActionClickListener(CourierAndNumberAdapter courierAndNumberAdapter, String text) {
        this.holder = courierAndNumberAdapter;
        this.text = text;
    }

    @Override
    public final void onClick(View view) {
        CourierAndNumberAdapter courierAndNumberAdapter = this.holder;
        String item = this.text;
        CourierAndNumberAdapter.CourierActionListener courierActionListener = courierAndNumberAdapter.listener;
        if (courierActionListener != null) {
            courierActionListener.onCopyClick(view, item);
        }
    }
}

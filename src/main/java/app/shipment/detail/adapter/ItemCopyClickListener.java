/*
 * Forwards a click to the adapter's courier action listener as onCarrierClick, passing the clicked
 * view and the CourierInfo captured at construction. The listener is looked up at click time, so a
 * listener set or cleared later takes effect, and a null listener turns the click into a no-op.
 */
package app.shipment.detail.adapter;

import android.view.View;

import app.shipment.detail.state.CourierInfo;

public final class ItemCopyClickListener implements View.OnClickListener {
    public final CourierAndNumberAdapter view;
    public final CourierInfo item;

    public ItemCopyClickListener(CourierAndNumberAdapter courierAndNumberAdapter, CourierInfo courierInfo) {
        this.view = courierAndNumberAdapter;
        this.item = courierInfo;
    }

    @Override
    public final void onClick(View view) {
        CourierAndNumberAdapter courierAndNumberAdapter = this.view;
        CourierInfo courierInfo = this.item;
        CourierAndNumberAdapter.CourierActionListener courierActionListener = courierAndNumberAdapter.listener;
        if (courierActionListener != null) {
            courierActionListener.onCarrierClick(view, courierInfo);
        }
    }
}

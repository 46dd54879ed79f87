/*
 * Copies the captured text to the clipboard on click. If the adapter has a courier action
 * listener, it then calls onContactClick and passes the clipboard-copied string resource to
 * onItemClick.
 */
package app.shipment.detail.adapter;

import android.view.View;

import app.activity.util.ShipmentHelper;
import app.core2.AppUtils;
import com.normebex.NormeBex.R;

public final class CopyClickListener implements View.OnClickListener {
    public final CourierAndNumberAdapter context;
    public final String text;

    public CopyClickListener(CourierAndNumberAdapter courierAndNumberAdapter, String text) {
        this.context = courierAndNumberAdapter;
        this.text = text;
    }

    @Override
    public final void onClick(View view) {
        CourierAndNumberAdapter holder = this.context;
        String text = this.text;
        // The copy runs before the null check, so it happens even when no listener is attached.
        ShipmentHelper.copyToClipboard(text);
        CourierAndNumberAdapter.CourierActionListener courierActionListener = holder.listener;
        if (courierActionListener != null) {
            courierActionListener.onContactClick();
            holder.listener.onItemClick(AppUtils.getStringRes(R.string.clipboard_copy));
        }
    }
}

/*
 * Click listener installed on the history screen's TrackingHistoryAdapter; it declares no method
 * of its own and only keeps the screen reference.
 */
package app.shipment.tracking;

import app.shipment.history.ui.TrackingHistoryAdapter;

public class HistoryAdapterListener implements TrackingHistoryAdapter.OnItemClickListener {
    public final HistoryFragment mHistoryFragment;

    public HistoryAdapterListener(HistoryFragment historyFragment) {
        this.mHistoryFragment = historyFragment;
    }
}

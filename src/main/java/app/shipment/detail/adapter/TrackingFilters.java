/*
 * Static predicate that accepts every courier action listener by returning true unconditionally.
 */
package app.shipment.detail.adapter;

public final class TrackingFilters {

    public static boolean accept(CourierAndNumberAdapter.CourierActionListener listener) {
        return true;
    }
}

/*
 * Holds one static hook that takes a detail action listener; its body is empty.
 */
package app.shipment.detail.adapter;

public final class TrackingDetailHelper {

    public static void bindListener(TrackingDetailAdapter2.DetailActionListener listener) {
    }
}

/*
 * Static hook that accepts a tracking listener and does nothing.
 */
package app.shipment.detail.adapter;

public final class TrackingListenerUtils {
    public static void attachListener(TrackingDetailAdapter.TrackingDetailListener listener) {
        // Intentionally does nothing.
    }
}

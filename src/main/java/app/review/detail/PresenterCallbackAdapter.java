/*
 * Presents the tracking detail fragment as an order detail listener, keeping the fragment
 * reference without overriding any listener method.
 */
package app.review.detail;

import app.shipment.detail.adapter.OrderDetailAdapter.OrderDetailListener;

public class PresenterCallbackAdapter implements OrderDetailListener {

    public final TrackingDetailFragment fragment;

    public PresenterCallbackAdapter(TrackingDetailFragment fragment) {
        this.fragment = fragment;
    }
}

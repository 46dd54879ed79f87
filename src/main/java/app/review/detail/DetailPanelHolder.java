/*
 * Holds the tracking detail fragment it is given as a suggest-item listener and overrides no
 * methods of its own.
 */
package app.review.detail;

import app.shipment.detail.adapter.SuggestItemAdapter;

public final class DetailPanelHolder implements SuggestItemAdapter.SuggestItemListener {

    public final TrackingDetailFragment fragment;

    public DetailPanelHolder(TrackingDetailFragment fragment) {
        super();
        this.fragment = fragment;
    }
}

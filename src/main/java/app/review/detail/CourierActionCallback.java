/*
 * Turns courier row actions from the courier list adapter into fragment work: a snackbar on the
 * fragment root, a tracking web page, or rebuilt tracking info. Three of the four actions are
 * logged as element clicks, and whether actions show at all is decided by TrackingFilters.
 */
package app.review.detail;

import android.view.View;

import com.normebex.shopper.views.web.TrackingWebViewActivity;
import com.google.android.material.snackbar.Snackbar;

import app.shipment.detail.adapter.CourierAndNumberAdapter.CourierActionListener;
import app.shipment.detail.adapter.TrackingFilters;
import app.shipment.detail.state.CourierInfo;
import app.analytics.EventTracker;

public class CourierActionCallback implements CourierActionListener {
    public final TrackingDetailFragment fragment;

    public CourierActionCallback(TrackingDetailFragment trackingDetailFragment) {
        this.fragment = trackingDetailFragment;
    }

    @Override
    public void onItemClick(String message) {
        // Shown for LENGTH_LONG on the fragment's root view, so the fragment's view binding must
        // already exist when this is called.
        Snackbar snackbar = Snackbar.make(this.fragment.viewBinding.root, message, Snackbar.LENGTH_LONG);
        snackbar.show();
    }

    @Override
    public void onCopyClick(View view, String url) {
        TrackingWebViewActivity.startWithHost(this.fragment.requireContext(), url);
        EventTracker.INSTANCE.trackElementClick("SHIPMENT_DETAIL_COURIER_BROWSER");
    }

    @Override
    public void onCarrierClick(View view, CourierInfo courierInfo) {
        // The event is logged first, then the fragment rebuilds its tracking info from the
        // adapter's currently displayed items and the tapped courier.
        EventTracker.INSTANCE.trackElementClick("SHIPMENT_DETAIL_CALL");
        TrackingDetailFragment trackingDetailFragment = this.fragment;
        trackingDetailFragment.updateTrackingInfo(trackingDetailFragment.detailAdapter.displayedItems, courierInfo);
    }

    @Override
    public void onContactClick() {
        // Only logs the event; no other work happens here.
        EventTracker.INSTANCE.trackElementClick("SHIPMENT_DETAIL_COPY_TRACKING");
    }

    @Override
    public boolean isShowActions() {
        // Whether action buttons show is decided entirely by TrackingFilters for this callback.
        return TrackingFilters.accept(this);
    }
}

/*
 * Forwards actions from the tracking detail adapter to its fragment. expand fully opens the
 * sliding panel. translate and showOriginal each log a click event and then call the matching
 * method on the fragment's presenter.
 */
package app.review.detail;

import app.analytics.EventTracker;
import app.shipment.detail.adapter.TrackingDetailAdapter2;
import com.normebex.common.widget.slide.SlidingUpPanelLayout;
import com.normebex.shopper.views.shipment.detail.contract.ITrackingDetailContract;

public class PanelCallback implements TrackingDetailAdapter2.DetailActionListener {

    public final TrackingDetailFragment fragment;

    public PanelCallback(TrackingDetailFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void expand() {
        // Uses the fragment's view binding directly, so the binding must exist when the adapter
        // calls expand.
        this.fragment.viewBinding.slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
    }

    @Override
    public void translate() {
        // The event is tracked before the cast. If the presenter is of another type, the
        // ClassCastException is thrown after the click has already been counted.
        EventTracker.INSTANCE.trackElementClick("TRACKING_ORDER_SEE_GOOGLE_TRANSLATE");
        ((ITrackingDetailContract.AbsTrackingDetailPresenter) this.fragment.presenter).translate();
    }

    @Override
    public void showOriginal() {
        EventTracker.INSTANCE.trackElementClick("TRACKING_ORDER_SEE_ORIGINAL");
        ((ITrackingDetailContract.AbsTrackingDetailPresenter) this.fragment.presenter).showOriginal();
    }
}

/*
 * On click, starts the view helper's hide animation and then asks the presenter to reload tracking
 * data.
 */
package app.review.detail;

import android.view.View;

import com.normebex.shopper.views.shipment.detail.contract.ITrackingDetailContract;

public final class RefreshClickListener implements View.OnClickListener {
    public final TrackingDetailFragment fragment;

    @Override
    public final void onClick(View view) {
        TrackingDetailFragment trackingDetailFragment = this.fragment;
        // The animation is started before the refresh request, so the hide begins before any
        // refresh work.
        trackingDetailFragment.viewHelper.startHideAnimation();
        ((ITrackingDetailContract.AbsTrackingDetailPresenter) trackingDetailFragment.presenter).refreshTracking();
    }

    public RefreshClickListener(TrackingDetailFragment trackingDetailFragment) {
        this.fragment = trackingDetailFragment;
    }
}

/*
 * Click handler that hides the notifyBinding root view in the fragment's content and asks the
 * presenter to load the tracking data again.
 */
package app.review.detail;

import android.view.View;

import app.activity.util.ShipmentHelper;

import com.normebex.shopper.views.shipment.detail.contract.ITrackingDetailContract;

public final class ClearPresenterClickListener implements View.OnClickListener {
    public final TrackingDetailFragment owner;

    @Override
    public final void onClick(View view) {
        TrackingDetailFragment trackingDetailFragment = this.owner;
        // The view is hidden before loadData is called. The presenter cast throws
        // ClassCastException if the presenter is of another type.
        ShipmentHelper.setVisibleOrGone(trackingDetailFragment.viewBinding.contentBinding.notifyBinding.root, false);
        ((ITrackingDetailContract.AbsTrackingDetailPresenter) trackingDetailFragment.presenter).loadData();
    }

    public ClearPresenterClickListener(TrackingDetailFragment trackingDetailFragment) {
        this.owner = trackingDetailFragment;
    }
}

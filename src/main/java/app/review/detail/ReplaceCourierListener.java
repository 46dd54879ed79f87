package app.review.detail;

import android.content.DialogInterface;

import app.ui.fragment.base.BaseMvpFragment;

import com.normebex.shopper.views.shipment.detail.contract.ITrackingDetailContract;

/**
 * Dialog button that passes the slug captured at construction to the presenter's deleteTracking
 * (the delete confirm of the menu).
 * Throws ClassCastException if the presenter is of another type.
 */
public final class ReplaceCourierListener implements DialogInterface.OnClickListener {
    public final TrackingDetailFragment owner;
    public final String courierSlug;

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        BaseMvpFragment fragment = this.owner;
        String slug = this.courierSlug;
        ((ITrackingDetailContract.AbsTrackingDetailPresenter) fragment.presenter).deleteTracking(slug);
    }

    public ReplaceCourierListener(TrackingDetailFragment trackingDetailFragment, String courierSlug) {
        this.owner = trackingDetailFragment;
        this.courierSlug = courierSlug;
    }
}

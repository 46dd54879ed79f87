package app.tracking.detail.presenter;

import app.tracking.category.TrackingCategory;
import com.normebex.shopper.views.shipment.detail.presenter.TrackingDetailPresenter;

/**
 * Syncs the view with the presenter: swipe is enabled only when the tracking has a number, then the
 * action for the stored category is shown.
 */
public final class PresenterRefreshTask implements Runnable {
    public final TrackingDetailPresenter presenter;
    public final TrackingCategory category;

    @Override
    public final void run() {
        TrackingDetailPresenter trackingDetailPresenter = presenter;
        TrackingCategory trackingCategory = category;
        // Recomputed on every run, so the swipe state follows the presenter's state at that
        // moment.
        trackingDetailPresenter.view.setSwipeEnabled(trackingDetailPresenter.hasTrackingNumber());
        trackingDetailPresenter.view.showAction(trackingCategory);
    }

    public PresenterRefreshTask(TrackingDetailPresenter trackingDetailPresenter, TrackingCategory trackingCategory) {
        this.presenter = trackingDetailPresenter;
        this.category = trackingCategory;
    }
}

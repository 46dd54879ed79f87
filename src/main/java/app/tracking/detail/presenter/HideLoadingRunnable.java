/*
 * Runnable that reaches the presenter through an error context and puts the presenter's view into
 * its empty state.
 */
package app.tracking.detail.presenter;

import com.normebex.shopper.views.shipment.detail.presenter.TrackingDetailPresenter;

public final class HideLoadingRunnable implements Runnable {

    public final TrackingDetailPresenter.ErrorContext holder;

    public HideLoadingRunnable(TrackingDetailPresenter.ErrorContext holder) {
        super();
        this.holder = holder;
    }

    @Override
    public final void run() {
        this.holder.presenter.view.showEmptyState();
    }
}

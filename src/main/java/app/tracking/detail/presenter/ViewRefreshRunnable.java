/*
 * Runnable that reaches the presenter through its HideContext holder and calls hideProgress on the
 * view. It keeps no state of its own.
 */
package app.tracking.detail.presenter;

import com.normebex.shopper.views.shipment.detail.presenter.TrackingDetailPresenter;

public final class ViewRefreshRunnable implements Runnable {

    public final TrackingDetailPresenter.HideContext holder;

    public ViewRefreshRunnable(TrackingDetailPresenter.HideContext holder) {
        super();
        this.holder = holder;
    }

    @Override
    public final void run() {
        this.holder.presenter.view.hideProgress();
    }
}

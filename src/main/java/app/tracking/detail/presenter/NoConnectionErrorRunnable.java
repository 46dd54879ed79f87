/*
 * Runnable that, through the presenter's error context, puts the view into its empty state and
 * then shows a toast with the localized no-connection string.
 */
package app.tracking.detail.presenter;

import app.core2.AppUtils;

import com.normebex.NormeBex.R;
import com.normebex.shopper.views.shipment.detail.presenter.TrackingDetailPresenter;

public final class NoConnectionErrorRunnable implements Runnable {

    public final TrackingDetailPresenter.ErrorContext holder;

    public NoConnectionErrorRunnable(TrackingDetailPresenter.ErrorContext holder) {
        super();
        this.holder = holder;
    }

    @Override
    public final void run() {
        this.holder.presenter.view.showEmptyState();
        this.holder.presenter.view.showToast(AppUtils.getStringRes(R.string.common_no_connection));
    }
}

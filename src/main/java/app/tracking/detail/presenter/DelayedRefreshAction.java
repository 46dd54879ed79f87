/*
 * RxJava action that, each time it runs, schedules the presenter's view to show its loading state
 * one second later.
 */
package app.tracking.detail.presenter;

import app.util2.ThreadUtils;

import com.normebex.shopper.views.shipment.detail.presenter.TrackingDetailPresenter;

public final class DelayedRefreshAction implements io.reactivex.functions.Action {

    public final TrackingDetailPresenter presenter;

    public DelayedRefreshAction(TrackingDetailPresenter presenter) {
        super();
        this.presenter = presenter;
    }

    @Override  // io.reactivex.functions.Action
    public final void run() {
        // The posted runnable holds the presenter itself, so showLoading runs after 1000 ms even
        // if the chain has ended by then.
        ThreadUtils.postDelayed(new RefreshDetailDelayedRunnable(this.presenter), 1000L);
    }
}

/*
 * Runnable that, when run, schedules a ListResetTask for the same presenter 2000 ms later;
 * FlushTrackingFeedMapper posts it after 1200 ms when it has no flush params, so the empty view
 * appears about 3200 ms after that decision.
 */
package app.shipment.tab.rx;

import app.util2.ThreadUtils;
import com.normebex.shopper.views.shipment.presenter.TrackingListTabPresenter;
import kotlin.jvm.internal.Intrinsics;

public final class DelayedRefreshTask implements Runnable {
    public final TrackingListTabPresenter presenter;

    public DelayedRefreshTask(TrackingListTabPresenter trackingListTabPresenter) {
        this.presenter = trackingListTabPresenter;
    }

    @Override // java.lang.Runnable
    public final void run() {
        TrackingListTabPresenter trackingListTabPresenter = this.presenter;
        Intrinsics.checkNotNullParameter(trackingListTabPresenter, "this$0");
        ThreadUtils.postDelayed(new ListResetTask(trackingListTabPresenter), 2000L);
    }
}

/*
 * Runnable that only shows the presenter's empty view; DelayedRefreshTask posts it 2000 ms late,
 * and it leaves refreshing and progress state as they are.
 */
package app.shipment.tab.rx;

import com.normebex.shopper.views.shipment.presenter.TrackingListTabPresenter;
import kotlin.jvm.internal.Intrinsics;

public final class ListResetTask implements Runnable {
    public final TrackingListTabPresenter presenter;

    public ListResetTask(TrackingListTabPresenter trackingListTabPresenter) {
        this.presenter = trackingListTabPresenter;
    }

    @Override // java.lang.Runnable
    public final void run() {
        TrackingListTabPresenter trackingListTabPresenter = this.presenter;
        Intrinsics.checkNotNullParameter(trackingListTabPresenter, "this$0");
        trackingListTabPresenter.view.showEmpty();
    }
}

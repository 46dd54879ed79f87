/*
 * Runnable that only makes the presenter's empty view visible; FeedsResultConsumer posts it to the
 * UI thread when a refresh type loads local data.
 */
package app.shipment.tab.rx;

import com.normebex.shopper.views.shipment.presenter.TrackingListTabPresenter;
import kotlin.jvm.internal.Intrinsics;

public final class RefreshIndicatorTask implements Runnable {
    public final TrackingListTabPresenter presenter;

    public RefreshIndicatorTask(TrackingListTabPresenter trackingListTabPresenter) {
        this.presenter = trackingListTabPresenter;
    }

    @Override // java.lang.Runnable
    public final void run() {
        TrackingListTabPresenter trackingListTabPresenter = this.presenter;
        Intrinsics.checkNotNullParameter(trackingListTabPresenter, "this$0");
        trackingListTabPresenter.view.setEmptyVisible(true);
    }
}

/*
 * Runnable that only ends the view's refresh state for the presenter; unlike ListResetViewTask it
 * does not show the empty view afterwards.
 */
package app.shipment.tab.rx;

import com.normebex.shopper.views.shipment.presenter.TrackingListTabPresenter;
import kotlin.jvm.internal.Intrinsics;

public final class ListHideEmptyTask implements Runnable {
    public final TrackingListTabPresenter presenter;

    public ListHideEmptyTask(TrackingListTabPresenter trackingListTabPresenter) {
        this.presenter = trackingListTabPresenter;
    }

    @Override // java.lang.Runnable
    public final void run() {
        TrackingListTabPresenter trackingListTabPresenter = this.presenter;
        Intrinsics.checkNotNullParameter(trackingListTabPresenter, "this$0");
        trackingListTabPresenter.view.onRefreshDone();
    }
}

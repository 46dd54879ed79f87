/*
 * Runnable that ends the view's refresh and then shows the empty view, the same two calls in the
 * same order as ErrorViewResetConsumer, but as a task with no throwable.
 */
package app.shipment.tab.rx;

import com.normebex.shopper.views.shipment.presenter.TrackingListTabPresenter;
import kotlin.jvm.internal.Intrinsics;

public final class ListResetViewTask implements Runnable {
    public final TrackingListTabPresenter presenter;

    public ListResetViewTask(TrackingListTabPresenter trackingListTabPresenter) {
        this.presenter = trackingListTabPresenter;
    }

    @Override // java.lang.Runnable
    public final void run() {
        TrackingListTabPresenter trackingListTabPresenter = this.presenter;
        Intrinsics.checkNotNullParameter(trackingListTabPresenter, "this$0");
        trackingListTabPresenter.view.onRefreshDone();
        trackingListTabPresenter.view.showEmpty();
    }
}

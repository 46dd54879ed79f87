package app.shipment.tab.rx;

import app.feed.view.FeedsView;
import com.normebex.shopper.views.shipment.presenter.TrackingListTabPresenter;
import l.x.c.Intrinsics;

/**
 * Only hides the loading indicator and leaves the empty view and the list as they are, unlike
 * ListResetViewTask and ErrorViewResetConsumer.
 */
public final class ListHideEmptyTask implements Runnable {
    public final TrackingListTabPresenter presenter;

    public ListHideEmptyTask(TrackingListTabPresenter trackingListTabPresenter) {
        this.presenter = trackingListTabPresenter;
    }

    @Override // java.lang.Runnable
    public final void run() {
        TrackingListTabPresenter trackingListTabPresenter = this.presenter;
        Intrinsics.e(trackingListTabPresenter, "this$0");
        ((FeedsView) trackingListTabPresenter.view).onRefreshDone();
    }
}

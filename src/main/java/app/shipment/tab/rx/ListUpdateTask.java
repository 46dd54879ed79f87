package app.shipment.tab.rx;

import com.normebex.shopper.views.shipment.presenter.TrackingListTabPresenter;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

/**
 * Carries the converted item list onto the UI thread and ends the view's selection mode, as
 * the presenter does after each change of the stored list.
 */
public final class ListUpdateTask implements Runnable {
    public final TrackingListTabPresenter presenter;
    public final List items;

    public ListUpdateTask(TrackingListTabPresenter trackingListTabPresenter, List list) {
        this.presenter = trackingListTabPresenter;
        this.items = list;
    }

    @Override // java.lang.Runnable
    public final void run() {
        TrackingListTabPresenter trackingListTabPresenter = this.presenter;
        List list = this.items;
        Intrinsics.checkNotNullParameter(trackingListTabPresenter, "this$0");
        Intrinsics.checkNotNullParameter(list, "$itemEntities");
        trackingListTabPresenter.view.onRetryClicked();
    }
}

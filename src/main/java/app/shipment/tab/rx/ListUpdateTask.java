package app.shipment.tab.rx;

import com.normebex.shopper.views.shipment.presenter.TrackingListTabPresenter;
import l.x.c.Intrinsics;

import java.util.List;

/**
 * Carries the converted item list onto the UI thread and hands it, as given, to the presenter's
 * static updateTrackingListUi.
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
        Intrinsics.e(trackingListTabPresenter, "this$0");
        Intrinsics.e(list, "$itemEntities");
        TrackingListTabPresenter.updateTrackingListUi(trackingListTabPresenter, list);
    }
}

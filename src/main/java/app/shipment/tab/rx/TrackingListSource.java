package app.shipment.tab.rx;

import app.feed.detail.FeedMapper;
import app.feed.detail.ShipmentOrderComparator;
import app.tracking.store.FeedStore;
import b.j.b.a.Optional;
import com.normebex.shopper.views.shipment.presenter.TrackingListTabPresenter;
import i.a.f1.k2;
import i.c.ObservableEmitter;
import i.c.ObservableOnSubscribe;
import i.c.e0.e.e.ObservableCreate;
import l.x.c.Intrinsics;

import java.util.List;

public final class TrackingListSource implements ObservableOnSubscribe {
    public final TrackingListTabPresenter presenter;

    public TrackingListSource(TrackingListTabPresenter trackingListTabPresenter) {
        this.presenter = trackingListTabPresenter;
    }

    // Emits the locally stored feeds of the current tab, sorted, and completes
    @Override // i.c.ObservableOnSubscribe
    public final void subscribe(ObservableEmitter observableEmitter) {
        TrackingListTabPresenter trackingListTabPresenter = this.presenter;
        Intrinsics.e(trackingListTabPresenter, "this$0");
        Intrinsics.e(observableEmitter, "emitter");
        // The query may return null; that case skips sorting and still reaches onNext.
        List queryFeeds = FeedStore.queryFeeds(null, trackingListTabPresenter.getFeedsTabEnum(), true);
        FeedMapper feedMapper = FeedMapper.INSTANCE;
        // Lists of zero or one item need no ordering, so the sort only runs for two or more.
        if (queryFeeds != null && queryFeeds.size() > 1) {
            k2.i2(queryFeeds, new ShipmentOrderComparator<>());
        }
        Optional optional = Optional.a(queryFeeds);
        ObservableCreate.CreateEmitter createEmitter = (ObservableCreate.CreateEmitter) observableEmitter;
        createEmitter.onNext(optional);
        createEmitter.a();
    }
}

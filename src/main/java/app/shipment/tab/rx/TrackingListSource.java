/*
 * ObservableOnSubscribe that, on each subscription, reads the current tab's feeds from FeedStore,
 * sorts them with ShipmentOrderComparator when there are at least two, emits them once wrapped in
 * a Guava Optional and completes.
 */
package app.shipment.tab.rx;

import app.feed.detail.FeedMapper;
import app.feed.detail.ShipmentOrderComparator;
import app.tracking.store.FeedStore;
import com.google.common.base.Optional;
import com.normebex.shopper.views.shipment.presenter.TrackingListTabPresenter;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class TrackingListSource implements ObservableOnSubscribe {
    public final TrackingListTabPresenter presenter;

    public TrackingListSource(TrackingListTabPresenter trackingListTabPresenter) {
        this.presenter = trackingListTabPresenter;
    }

    // Emits the locally stored feeds of the current tab, sorted, and completes
    @Override // io.reactivex.ObservableOnSubscribe
    public final void subscribe(ObservableEmitter observableEmitter) {
        TrackingListTabPresenter trackingListTabPresenter = this.presenter;
        Intrinsics.checkNotNullParameter(trackingListTabPresenter, "this$0");
        Intrinsics.checkNotNullParameter(observableEmitter, "emitter");
        // The store is read on whichever thread subscribes, so subscribeOn in the caller decides
        // where this query runs.
        List queryFeeds = FeedStore.queryFeeds(null, trackingListTabPresenter.currentTab(), true);
        FeedMapper feedMapper = FeedMapper.INSTANCE;
        // A null result or a list of zero or one element is left unsorted; sortWith sorts the
        // returned list in place.
        if (queryFeeds != null && queryFeeds.size() > 1) {
            CollectionsKt.sortWith(queryFeeds, new ShipmentOrderComparator<>());
        }
        // A null result is emitted as Optional.absent() rather than as null, which RxJava's onNext
        // does not accept.
        Optional optional = Optional.fromNullable(queryFeeds);
        observableEmitter.onNext(optional);
        observableEmitter.onComplete();
    }
}

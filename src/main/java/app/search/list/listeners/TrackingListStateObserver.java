package app.search.list.listeners;

import app.feed.list.state.FeedListViewState;

import app.shipment.list.ShipmentItemEntity;

import kotlin.collections.CollectionsKt;

import feed.model.FeedsWrapperEntity;

import androidx.lifecycle.Observer;

import java.util.List;
import java.util.Objects;

import java.util.Collections;
import kotlin.jvm.internal.Intrinsics;

/**
 * Applies each FeedListViewState to the search fragment: it shows the first wrapper's entities,
 * updates the footer, then chooses the tracking state or the empty tip.
 */
public final class TrackingListStateObserver implements Observer {
    public final TrackingListSearchFragment owner;

    public TrackingListStateObserver(TrackingListSearchFragment trackingListSearchFragment) {
        this.owner = trackingListSearchFragment;
    }

    @Override
    public final void onChanged(Object o) {
        TrackingListSearchFragment owner = this.owner;
        FeedListViewState viewState = (FeedListViewState) o;

        Objects.requireNonNull(owner);

        Boolean trackingValid = viewState.isDataValid();
        // A null isDataValid leaves the list, footer and state view unchanged.
        if (trackingValid != null) {
            boolean isTrackingValid = Intrinsics.areEqual(trackingValid, Boolean.TRUE);

            // idWrapper may be null; then, or when its entity list is null, an empty list is
            // shown.
            FeedsWrapperEntity idWrapper = CollectionsKt.getOrNull(viewState.getFeedsWrapperEntities(), 0);
            List<ShipmentItemEntity> shipmentList = null;

            if (idWrapper != null) {
                shipmentList = idWrapper.getFeedEntityList();
            }

            List<ShipmentItemEntity> list = shipmentList == null ? Collections.emptyList() : shipmentList;

            owner.getSearchPresenter().submitList(list, null);

            boolean hasMore = viewState.getHasMore();
            // mask 2: the delay argument takes its default value
            owner.getHistoryAdapterDelegate().removeItemDelayed(hasMore, 500L);

            // A false isDataValid shows the empty tip instead of hiding the tracking state.
            if (isTrackingValid) {
                owner.hideTrackingState();
            } else {
                owner.showEmptyTip();
            }
        }
    }
}

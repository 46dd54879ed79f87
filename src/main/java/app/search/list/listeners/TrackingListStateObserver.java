package app.search.list.listeners;

import app.feed.list.state.FeedListViewState;

import app.shipment.list.ShipmentItemEntity;

import app.view.ListFooterView;

import feed.model.FeedsWrapperEntity;

import g.r.Observer;

import java.util.List;
import java.util.Objects;

import l.t.EmptyList;
import l.x.c.Intrinsics;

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

        TrackingListSearchFragment companion = TrackingListSearchFragment.Companion;
        Objects.requireNonNull(owner);

        Boolean trackingValid = viewState.isDataValid;
        // A null isDataValid leaves the list, footer and state view unchanged.
        if (trackingValid != null) {
            boolean isTrackingValid = Intrinsics.areEqual(trackingValid, Boolean.TRUE);

            // idWrapper may be null; then, or when its entity list is null, an empty list is
            // shown.
            FeedsWrapperEntity idWrapper = l.t.e_2.p(viewState.feedsWrapperEntities, 0);
            List<ShipmentItemEntity> shipmentList = null;

            if (idWrapper != null) {
                shipmentList = idWrapper.feedEntityList;
            }

            List list = shipmentList == null ? EmptyList.INSTANCE : shipmentList;

            owner.getSearchPresenter().a.b(list, null);

            boolean hasMore = viewState.hasMore;
            // mask 2: the delay argument takes its default value
            ListFooterView.setHasMore$default((ListFooterView) owner.historyAdapterDelegate.getValue(), hasMore, 0L, 2);

            // A false isDataValid shows the empty tip instead of hiding the tracking state.
            if (isTrackingValid) {
                owner.hideTrackingState();
            } else {
                owner.showEmptyTip();
            }
        }
    }
}

/*
 * Defines the contract for a tracking list screen. TrackingListView is what the screen implements
 * to show loading, list, empty, tag and snackbar states, and it also lets the presenter read the
 * current items and loading flag back. AbsTrackingListPresenter is the abstract presenter bound to
 * that view; its lifecycle annotation lets a lifecycle owner drive its teardown.
 */
package com.normebex.shopper.views.shipment.contract;

import android.os.Bundle;

import com.normebex.shopper.views.base.BasePresenter;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import app.lib.main.ui.mvp.MvpView;
import app.lib.main.ui.shipment.list.TrackingItem;

import java.util.List;

public interface ITrackingListContract {

    /**
     * Besides the display calls, getTrackings and isLoading let a presenter query what the view
     * currently holds before it adds to or replaces the list.
     */
    interface TrackingListView extends MvpView {

        void showLoading();

        void showTrackings(List<TrackingItem> trackings);

        void hideLoading();

        void showEmpty();

        void showMessage(String message);

        void showTags(List<String> tags);

        void restoreViewState(Bundle savedViewState);

        void clearList();

        void notifyDataChanged();

        void setRefreshing(boolean refreshing);

        void showTrackingDetail(@NonNull TrackingItem trackingItem);

        List<TrackingItem> getTrackings();

        boolean isLoading();

        void showEmptyView();

        void hideEmptyView();

        void showSnackbar(String message);

        void showTrackingList(List<TrackingItem> trackings, boolean hasMoreBoolean,
                              boolean isRefresh, boolean hasMoreRecord, Bundle savedViewState,
                              boolean syncing);
    }

    /**
     * The view is passed straight to BasePresenter, so every concrete presenter is tied to a
     * single view instance from construction.
     */
    abstract class AbsTrackingListPresenter extends BasePresenter<TrackingListView> {

        public AbsTrackingListPresenter(TrackingListView view) {
            super(view);
        }

        public abstract void onViewReady();

        public abstract void onResume();

        public abstract void onPause();

        public abstract void onItemClick(Object data, int position);

        public abstract void onTrackingsUpdated(List<TrackingItem> trackings);

        public abstract void onTrackingsLoaded(List<TrackingItem> trackings);

        public abstract void restoreState(Bundle bundle);

        public abstract void refresh();

        public abstract void loadMore();

        public abstract int getPageCount();

        public abstract boolean isEmpty();

        /**
         * Because of this annotation, a lifecycle owner observing the presenter calls this method
         * when it reaches ON_DESTROY, through the lifecycle adapter for this class.
         */
        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        public abstract void onDestroyPresenter();


    }
}

/*
 * Defines the contract between the shipment list screen and its presenter. ShipmentView lists what
 * a presenter can tell the screen to do, such as showing loading, retry and empty states, refresh
 * indicators, section lists, messages and suggestions. It also lets the presenter ask whether
 * shipments are shown and read them back. AbsShipmentPresenter is bound to one ShipmentView
 * through the BasePresenter constructor and declares the loading, paging, refresh and result hooks
 * that subclasses must supply.
 */
package com.normebex.shopper.views.shipment.contract;

import android.os.Bundle;

import com.normebex.shopper.views.base.BasePresenter;

import com.normebex.shopper.views.base.MvpView;
import app.shared.shopper.ui.shipment.list.ShipmentSection;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import java.util.List;

public interface IShipmentContract {

    interface ShipmentView extends MvpView {

        void showLoading();

        void hideLoading();

        void showRetry();

        void showEmptyState();

        void finishRefresh();

        void setRefreshing(boolean refresh);

        boolean hasShipments();

        List<ShipmentSection> getShipments();

        void showNoShipments();

        void updateShipments(List<ShipmentSection> shipmentSections);

        /**
         * refresh, fromCache, isFirstPage and scrollToTop are independent flags, so callers pass
         * each one explicitly, along with a Bundle that may carry extra state.
         */
        void showShipments(List<ShipmentSection> shipmentSections, boolean refresh, boolean fromCache,
                           boolean isFirstPage, Bundle bundle, boolean scrollToTop);

        void restoreState(Bundle savedInstanceState);

        void dismissDialog();

        void showMessage(String message);

        void showSuggestions(List<String> data);
    }

    abstract class AbsShipmentPresenter extends BasePresenter<ShipmentView> {

        public AbsShipmentPresenter(ShipmentView baseView) {
            super(baseView);
        }

        /**
         * The companion lifecycle adapter dispatches ON_DESTROY to this method by the name
         * onDestroyPresenter, so renaming it means changing the adapter's logger string as well.
         */
        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        public abstract void onDestroyPresenter();

        public abstract void bindArguments(Bundle extras);

        public abstract void onShipmentsLoaded(List<ShipmentSection> sections);

        public abstract void onShipmentsChanged(List<ShipmentSection> shipmentSections);

        public abstract void refresh();

        public abstract int getCount();

        public abstract void loadShipments();

        public abstract boolean hasMore();

        public abstract void clearData();

        public abstract void onResult(Object payload, int resultCode);

        public abstract void showEmpty();

        public abstract void retry();

        public abstract void reload();

    }

}

/*
 * Defines the detail activity's presenter, which checks an anonymous token and archives or deletes
 * a tracking by number, and the view it reports to through a token error, archive and delete
 * confirmations and navigation by Intent.
 */
package com.normebex.shopper.views.shipment.detail.contract;

import android.content.Intent;

import com.normebex.common.mvp.base.view.MvpBasePresenter;

import com.normebex.shopper.views.base.MvpView;

public interface ShipmentDetailActivityContractInterface {

    abstract class AbsShipmentDetailActivityPresenter extends MvpBasePresenter<ShipmentDetailActivityView> {

        public AbsShipmentDetailActivityPresenter(ShipmentDetailActivityView view) {
            super(view);
        }

        public abstract void checkAnonymousToken();

        public abstract void archiveTracking(String trackingNumber);

        public abstract void deleteTracking(String trackingNumber);

    }

    interface ShipmentDetailActivityView extends MvpView {

        void showTokenError();

        void onArchived();

        void navigate(Intent intent);

        void onDeleted();
    }

}

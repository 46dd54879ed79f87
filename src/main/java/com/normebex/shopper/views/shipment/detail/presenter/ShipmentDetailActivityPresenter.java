/*
 * Handles the detail activity's token check and its archive and delete actions. Archive and delete
 * each show progress, call one ShipmentListModel method with a listener, and use that listener's
 * onFailure as the finishing path: clear all sticky EventBus events, post a sticky
 * TrackingUpdateEvent, tell the view and hide progress. onError only hides progress, posted to the
 * UI thread, and onSuccess does nothing. The token check hands a one-item Observable to
 * SessionManager and either navigates or shows a token error depending on the outcome.
 */
package com.normebex.shopper.views.shipment.detail.presenter;

import com.normebex.framework.event.TrackingUpdateEvent;
import com.normebex.framework.http.apis.shipment.data.ShipmentData;
import com.normebex.shopper.views.shipment.detail.contract.ShipmentDetailActivityContractInterface;
import com.normebex.shopper.views.shipment.model.ShipmentListModel;

import app.util2.ThreadUtils;
import app.core.framework.http.callback.ResultListener;
import app.core.shopper.views.account.session.manager.SessionManager;

import io.reactivex.observers.DisposableObserver;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ShipmentDetailActivityPresenter extends ShipmentDetailActivityContractInterface.AbsShipmentDetailActivityPresenter {

    public ShipmentDetailActivityPresenter(ShipmentDetailActivityContractInterface.ShipmentDetailActivityView view) {
        super(view);
    }

    @Override
    public void checkAnonymousToken() {
        // The single string item is what onNext receives; observeOn delivers this observable's
        // item and errors downstream on the Android main thread, where the view may be touched.
        Observable tokenCheck = Observable.just("check_anonymous_token")
                .observeOn(AndroidSchedulers.mainThread());

        SessionManager.getInstance()
                .execute(tokenCheck, new DisposableObserver<Object>() {
                    @Override
                    public void onError(Throwable e) {
                        getView().showTokenError();
                    }

                    @Override
                    public void onNext(Object o) {
                        // A null Intent is passed, so the view's navigate must accept null.
                        getView().navigate(null);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void archiveTracking(String trackingNumber) {
        getView().setProgressBarVisible(true);
        ShipmentListModel.getInstance().deleteShipment(trackingNumber, new ResultListener<List<ShipmentData>>() {
            @Override
            public void onError(int resultCode) {
                // Wrapped in runOnUiThread, unlike onFailure, which calls the view directly on
                // whichever thread delivers it.
                ThreadUtils.runOnUiThread(() -> getView().setProgressBarVisible(false));
            }

            @Override
            public void onSuccess(List<ShipmentData> data) {
                // leave blank
            }

            @Override
            public void onFailure(String action, List<ShipmentData> shipmentDataList) {
                // Clearing every sticky event first leaves this TrackingUpdateEvent as the one
                // sticky event, so a subscriber registering later receives only this result.
                EventBus.getDefault().removeAllStickyEvents();
                // Archive posts TrackingUpdateEvent(2); deleteTracking below posts 0.
                EventBus.getDefault().postSticky(new TrackingUpdateEvent(2));
                getView().onArchived();
                getView().setProgressBarVisible(false);
            }
        });
    }

    @Override
    public void deleteTracking(String trackingNumber) {
        getView().setProgressBarVisible(true);
        // Same flow as archiveTracking apart from the model method, event code 0 and the onDeleted
        // callback.
        ShipmentListModel.getInstance().markShipmentDelivered(trackingNumber, new ResultListener<List<ShipmentData>>() {
            @Override
            public void onError(int resultCode) {
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        getView().setProgressBarVisible(false);
                    }
                });
            }

            @Override
            public void onSuccess(List<ShipmentData> shipmentDataList) {
                // leave blank
            }

            @Override
            public void onFailure(String action, List<ShipmentData> shipmentDataList) {
                EventBus.getDefault().removeAllStickyEvents();
                EventBus.getDefault().postSticky(new TrackingUpdateEvent(0));
                getView().onDeleted();
                getView().setProgressBarVisible(false);
            }
        });
    }
}

/*
 * Saves a new title for a tracking through ShipmentListModel and drives the edit-title view around
 * that request. The progress bar is shown before the call. Results come back through the
 * listener's onFailure, which, for the update-title action, posts a TrackingUpdateEvent and shows
 * each returned shipment's title. onError hides progress and ends the edit on the UI thread, and
 * onSuccess does nothing.
 */
package com.normebex.shopper.views.shipment.detail.presenter;

import android.text.TextUtils;

import com.normebex.framework.event.TrackingUpdateEvent;
import com.normebex.framework.http.apis.shipment.data.ShipmentData;
import com.normebex.shopper.views.shipment.detail.contract.EditTitleContractInterface;
import com.normebex.shopper.views.shipment.model.ShipmentListModel;

import app.util2.ThreadUtils;
import app.core.framework.http.callback.ResultListener;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class EditTitlePresenter extends EditTitleContractInterface.AbsEditTitlePresenter {

    public EditTitlePresenter(EditTitleContractInterface.EditTitleView view) {
        super(view);
    }

    @Override
    public void updateTitle(String trackingNumber, String title) {
        getView().setProgressBarVisible(true);
        ShipmentListModel.getInstance().updateTitle(trackingNumber, title, new ResultListener<List<ShipmentData>>() {
            @Override
            public void onSuccess(List<ShipmentData> shipmentDataList) {
                // leave blank
            }

            @Override
            public void onFailure(String action, List<ShipmentData> shipmentDataList) {
                // Any other action skips the loop but still hides the progress bar below.
                if ("update-title".equalsIgnoreCase(action)) {
                    for (ShipmentData shipmentData : shipmentDataList) {
                        if (shipmentData == null) {
                            continue;
                        }
                        EventBus.getDefault().post(new TrackingUpdateEvent(0));
                        // A blank title falls back to the tracking number: an empty title with
                        // tracking number 123 shows 123.
                        String originUrlTitle = TextUtils.isEmpty(shipmentData.getTitle()) ? shipmentData.getTrackingNumber() : shipmentData.getTitle();
                        getView().showTitle(originUrlTitle);
                    }
                }
                getView().setProgressBarVisible(false);
            }

            @Override
            public void onError(int resultCode) {
                // Only this path calls onEditFinished; onFailure leaves the edit view open after
                // showing the title.
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        getView().setProgressBarVisible(false);
                        getView().onEditFinished();
                    }
                });
            }
        });
    }
}

/*
 * Concrete presenter for the tracking detail screen; it adds nothing to the abstract contract base
 * and only forwards the TrackingDetailSheetView to it.
 */
package com.normebex.shopper.views.shipment.detail.presenter;

import app.shipment.detail.view.TrackingDetailSheetView;

import com.normebex.shopper.views.shipment.detail.contract.IDetailActivityContract$AbsShipmentDetailActivityPresenter;

public class TrackingDetailActivityPresenter extends IDetailActivityContract$AbsShipmentDetailActivityPresenter {
    public TrackingDetailActivityPresenter(TrackingDetailSheetView trackingDetailSheetView) {
        super(trackingDetailSheetView);
    }
}

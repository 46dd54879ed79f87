/*
 * Abstract presenter base for the tracking detail screen; it binds MvpBasePresenter to
 * TrackingDetailSheetView and hands the view straight to the superclass constructor.
 */
package com.normebex.shopper.views.shipment.detail.contract;

import app.shipment.detail.view.TrackingDetailSheetView;

import com.normebex.common.mvp.base.view.MvpBasePresenter;

public abstract class IDetailActivityContract$AbsShipmentDetailActivityPresenter extends MvpBasePresenter<TrackingDetailSheetView> {
    public IDetailActivityContract$AbsShipmentDetailActivityPresenter(TrackingDetailSheetView trackingDetailSheetView) {
        super(trackingDetailSheetView);
    }
}

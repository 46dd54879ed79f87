/*
 * Nests an abstract presenter type that fixes MvpBasePresenter's view type to TrackingCallback and
 * passes the view to its constructor.
 */
package com.normebex.shopper.views.shipment.detail.contract

import app.shipment.detail.view.TrackingCallback

import com.normebex.common.mvp.base.view.MvpBasePresenter

interface WebsiteTrackingDetailContract {

    abstract class AbsWebsiteTrackingDetailPresenter constructor(view: TrackingCallback) :
        MvpBasePresenter<TrackingCallback>(view)

}

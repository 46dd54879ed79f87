/*
 * Provides the concrete website-tracking presenter, which adds nothing to its contract's abstract
 * base and takes a TrackingCallback view.
 */
package com.normebex.shopper.views.shipment.detail.presenter

import app.shipment.detail.view.TrackingCallback

import com.normebex.shopper.views.shipment.detail.contract.WebsiteTrackingDetailContract

class WebsiteTrackingDetailPresenter(view: TrackingCallback) :
    WebsiteTrackingDetailContract.AbsWebsiteTrackingDetailPresenter(view)

/*
 * A tracking web presenter that passes its WebCallback to the abstract base and adds no behaviour.
 */
package com.normebex.shopper.views.web.presenter;

import app.web.callback.WebCallback;

import com.normebex.shopper.views.web.contract.ITrackingWebContract.AbstractTrackingWebPresenter;

public class TrackingWebPresenter extends AbstractTrackingWebPresenter {

  public TrackingWebPresenter(WebCallback webCallback) {
    super(webCallback);
  }
}

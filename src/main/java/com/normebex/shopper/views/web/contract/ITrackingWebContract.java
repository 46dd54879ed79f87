/*
 * Declares the view and presenter pair for the tracking web screen. The view adds nothing to
 * MvpView, and the presenter only hands its view to MvpBasePresenter.
 */
package com.normebex.shopper.views.web.contract;

import com.normebex.common.mvp.base.view.MvpBasePresenter;

import com.normebex.shopper.views.base.MvpView;

public interface ITrackingWebContract {
    interface TrackingWebView extends MvpView {

    }

    abstract class AbstractTrackingWebPresenter extends MvpBasePresenter<TrackingWebView> {

        public AbstractTrackingWebPresenter(TrackingWebView view) {
            super(view);
        }
    }
}

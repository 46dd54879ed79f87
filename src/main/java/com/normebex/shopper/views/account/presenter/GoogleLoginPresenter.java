package com.normebex.shopper.views.account.presenter;

import app.account.view.contract.ConnectionView;

import com.normebex.common.mvp.base.view.MvpBasePresenter;

/**
 * Presenter of the Google connection screen (GoogleLoginActivity). Its confirm listener
 * (GoogleLoginConfirmClickListener) sends the Google token and GoogleLoginBindObserver reports the
 * connection back through the presenter's view.
 */
public class GoogleLoginPresenter extends MvpBasePresenter<ConnectionView> {

    public GoogleLoginPresenter(ConnectionView view) {
        super(view);
    }
}

package com.normebex.shopper.views.base;

import app.account.base.AccountBaseView;

import com.normebex.common.mvp.base.view.MvpBasePresenter;

/**
 * Presenter with no logic of its own, for screens such as WebViewActivity that need one only to
 * satisfy the MVP base activity.
 */
public class SimpleCommonPresenter extends MvpBasePresenter<AccountBaseView> {

    public SimpleCommonPresenter(AccountBaseView view) {
        super(view);
    }
}

package com.normebex.shopper.views.base;

import app.base.mvp.LifecycleHolder;

import util.snackbar.SnackbarWrapper;

import com.normebex.common.mvp.base.abs.AbsMvpActivity;
import com.normebex.common.mvp.base.view.MvpBasePresenter;

/**
 * Base of the app's screens with a presenter (createPresenter); the view and presenter types are
 * left to each screen, which casts its presenter where it needs the concrete one.
 */
public abstract class BaseMvpActivity extends AbsMvpActivity<LifecycleHolder, MvpBasePresenter<?>> {

    public void showProgressDialog(boolean cancelable) {
        showLoadingDialogCancelable(cancelable);
    }

    public void dismissProgressDialog() {
        dismissLoadingDialog();
    }

    /** A short message over the screen's content (account screens' AccountBaseView). */
    public void showSnackbar(String message) {
        SnackbarWrapper snackbar = SnackbarWrapper.make(findViewById(android.R.id.content));
        snackbar.setMessage(message);
        snackbar.show();
    }
}

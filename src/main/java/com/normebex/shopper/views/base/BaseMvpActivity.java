package com.normebex.shopper.views.base;

import com.normebex.common.mvp.base.abs.AbsMvpActivity;

/**
 * Base of the app's screens with a presenter (createPresenter); the view and presenter types are
 * left to each screen, which casts its presenter where it needs the concrete one.
 */
@SuppressWarnings("rawtypes")
public abstract class BaseMvpActivity extends AbsMvpActivity {

    public void showProgressDialog(boolean cancelable) {
        showLoadingDialogCancelable(cancelable);
    }

    public void dismissProgressDialog() {
        dismissLoadingDialog();
    }
}

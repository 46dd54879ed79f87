package com.normebex.shopper.views.base;

import com.normebex.common.mvp.base.abs.AbsCommonActivity;

/**
 * Base of the app's plain screens: AbsCommonActivity, with its loading dialog under the progress
 * names the screens use.
 */
public abstract class BaseActivity extends AbsCommonActivity {

    public void showProgressBar(boolean cancelable) {
        showLoadingDialogCancelable(cancelable);
    }

    public void hideProgressBar() {
        dismissLoadingDialog();
    }
}

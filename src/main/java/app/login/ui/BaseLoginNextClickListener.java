package app.login.ui;

import android.view.View;

import com.normebex.shopper.views.login.BaseNativeLoginOrRegisterActivity;

/**
 * Delegates the toolbar back click to onBackClicked on the shared login or register base screen.
 */
public final class BaseLoginNextClickListener implements View.OnClickListener {
    public BaseLoginNextClickListener(BaseNativeLoginOrRegisterActivity base) {
        this.activity = base;
    }

    @Override
    public final void onClick(View view) {
        this.activity.onBackClicked();
    }

    public final BaseNativeLoginOrRegisterActivity activity;
}

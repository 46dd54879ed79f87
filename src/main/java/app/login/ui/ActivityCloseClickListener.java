/*
 * Closes the login or register screen it holds when the view is clicked.
 */
package app.login.ui;

import android.app.Activity;
import android.view.View;

import com.normebex.shopper.views.login.BaseNativeLoginOrRegisterActivity;

public final class ActivityCloseClickListener implements View.OnClickListener {
    public ActivityCloseClickListener(BaseNativeLoginOrRegisterActivity base) {
        this.activity = base;
    }

    @Override
    public final void onClick(View view) {
        Activity activity = this.activity;
        activity.finish();
        // Called right after finish with 0 and 0, so no enter or exit animation plays for the
        // closing screen.
        activity.overridePendingTransition(0, 0);
    }

    public final BaseNativeLoginOrRegisterActivity activity;
}

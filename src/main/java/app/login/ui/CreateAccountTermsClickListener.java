/*
 * On a click in the create-account screen, logs an analytics event, opens the terms of service
 * through ShipmentHelper, then hides the soft keyboard.
 */
package app.login.ui;

import android.view.View;

import app.activity.util.ShipmentHelper;
import app.analytics.EventTracker;

import com.blankj.utilcode.util.KeyboardUtils;
import com.normebex.shopper.views.login.BaseNativeLoginOrRegisterActivity;
import com.normebex.shopper.views.login.NativeCreateAccountActivity;

public final class CreateAccountTermsClickListener implements View.OnClickListener {
    public CreateAccountTermsClickListener(NativeCreateAccountActivity nativeCreateAccountActivity) {
        this.activity = nativeCreateAccountActivity;
    }

    @Override
    public final void onClick(View view) {
        BaseNativeLoginOrRegisterActivity activity = this.activity;
        // Logged before the terms open, so the event is recorded even if opening them throws.
        EventTracker.INSTANCE.trackElementClick("native_create_account_terms_of_service_click");
        ShipmentHelper.openTermsOfService(activity);
        // Runs on every click, whether or not the keyboard is showing.
        KeyboardUtils.hideSoftInput(activity);
    }

    public final NativeCreateAccountActivity activity;
}

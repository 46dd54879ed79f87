/*
 * On a click in the create-account screen, logs an analytics event, opens the privacy policy
 * through ShipmentHelper, then hides the soft keyboard.
 */
package app.login.ui;

import android.view.View;

import app.activity.util.ShipmentHelper;
import app.analytics.EventTracker;

import com.blankj.utilcode.util.KeyboardUtils;
import com.normebex.shopper.views.login.BaseNativeLoginOrRegisterActivity;
import com.normebex.shopper.views.login.NativeCreateAccountActivity;

public final class CreateAccountPrivacyClickListener implements View.OnClickListener {
    public CreateAccountPrivacyClickListener(NativeCreateAccountActivity nativeCreateAccountActivity) {
        this.activity = nativeCreateAccountActivity;
    }

    @Override
    public final void onClick(View view) {
        BaseNativeLoginOrRegisterActivity activity = this.activity;
        // The event is logged first, so it is recorded even if opening the policy throws.
        EventTracker.INSTANCE.trackElementClick("native_create_account_privacy_policy_click");
        ShipmentHelper.openPrivacyPolicy(activity);
        // Runs on every click, whether or not the keyboard is showing.
        KeyboardUtils.hideSoftInput(activity);
    }

    public final NativeCreateAccountActivity activity;
}

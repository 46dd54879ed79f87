/*
 * Logs a back-click event on the enter-email screen, then closes that screen.
 */
package app.login.ui;

import android.app.Activity;
import android.view.View;

import app.analytics.EventTracker;

import com.normebex.shopper.views.login.NativeEnterEmailActivity;

public final class EnterEmailBackClickListener implements View.OnClickListener {
    public EnterEmailBackClickListener(NativeEnterEmailActivity nativeEnterEmailActivity) {
        this.activity = nativeEnterEmailActivity;
    }

    @Override
    public final void onClick(View view) {
        Activity activity = this.activity;
        EventTracker.INSTANCE.trackElementClick("native_enter_email_login_back_click");
        // Only finish is called, with no overridePendingTransition call as in
        // ActivityCloseClickListener, so the default closing animation applies.
        activity.finish();
    }

    public final NativeEnterEmailActivity activity;
}

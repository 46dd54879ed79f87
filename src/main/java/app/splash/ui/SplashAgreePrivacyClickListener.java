package app.splash.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.base.ui.ThrottledClickListener;
import app.core2.AppUtils;

import com.normebex.shopper.views.scheme.RouterActivity;
import com.normebex.shopper.views.splash.SplashActivity;

import androidx.appcompat.app.AppCompatDialog;

/**
 * Agree action on the privacy dialog.
 */
public class SplashAgreePrivacyClickListener extends ThrottledClickListener {
    public final SplashActivity activity;

    public SplashAgreePrivacyClickListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onThrottledClick(View view) {
        AppCompatDialog dialog = this.activity.dialog;
        if (dialog != null) {
            dialog.dismiss();
        }
        // Dismiss, route and finish come before the agreement flag is stored. If startActivity
        // throws, the flag is not written.
        Context context = this.activity;
        context.startActivity(new Intent(context, RouterActivity.class));
        this.activity.finish();
        AppUtils.setBooleanPreference("NORMEBEX_INFO", "has_agree_private_scheme", true);
    }
}

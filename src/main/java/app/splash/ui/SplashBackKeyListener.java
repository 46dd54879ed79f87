package app.splash.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.KeyEvent;

import com.normebex.shopper.views.splash.SplashActivity;

import java.util.Objects;

/**
 * Key handler on the splash dialog. Back closes the whole activity and returns true, so the dialog
 * does not handle it. Other keys return false.
 */
public final class SplashBackKeyListener implements DialogInterface.OnKeyListener {
    public final SplashActivity activity;

    public SplashBackKeyListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        Activity activity = this.activity;
        Objects.requireNonNull(activity);
        boolean handled;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            activity.finish();
            handled = true;
        } else {
            handled = false;
        }
        return handled;
    }
}

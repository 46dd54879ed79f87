/*
 * Sends the keyboard Go action on a login or register form to that screen's primary button
 * handler, and returns false so TextView may still apply its own default handling.
 */
package app.login.ui;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.normebex.shopper.views.login.BaseNativeLoginOrRegisterActivity;

public final class LoginEditorActionListener implements TextView.OnEditorActionListener {
    public LoginEditorActionListener(BaseNativeLoginOrRegisterActivity base) {
        this.activity = base;
    }

    @Override
    public final boolean onEditorAction(TextView view, int actionId, KeyEvent keyEvent) {
        BaseNativeLoginOrRegisterActivity activity = this.activity;
        if (actionId == EditorInfo.IME_ACTION_GO) {
            // No enabled check here, unlike the enter-email listener.
            activity.onPrimaryButtonClick();
        }
        return false;
    }

    public final BaseNativeLoginOrRegisterActivity activity;
}

/*
 * Handles the keyboard Go action on the enter-email screen, logging the continue click and
 * submitting the email only while the continue button is enabled.
 */
package app.login.ui;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import app.analytics.EventTracker;

import com.normebex.shopper.views.login.NativeEnterEmailActivity;

public final class EnterEmailEditorActionListener implements TextView.OnEditorActionListener {
    public EnterEmailEditorActionListener(NativeEnterEmailActivity nativeEnterEmailActivity) {
        this.activity = nativeEnterEmailActivity;
    }

    @Override
    public final boolean onEditorAction(TextView view, int actionId, KeyEvent keyEvent) {
        NativeEnterEmailActivity activity = this.activity;
        if (actionId == EditorInfo.IME_ACTION_GO) {
            // Logged even when the button is disabled and nothing is submitted.
            EventTracker.INSTANCE.trackElementClick("native_enter_email_continue_button__click");
            if (activity.getBinding().contentLayout.continueBtn.isEnabled()) {
                activity.submitEmail();
            }
        }
        // Returning false reports the action as unhandled, so TextView may still apply its default
        // handling.
        return false;
    }

    public final NativeEnterEmailActivity activity;
}

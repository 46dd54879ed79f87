/*
 * Text watcher that hides the activity's confirmPasswordErrorView on every edit and, once the text
 * has changed, re-runs ChangePasswordActivity.checkInput on that activity.
 */
package app.account.view;

import android.text.Editable;
import android.view.View;

import app.base.ui.text.SimpleTextWatcher;

import com.normebex.shopper.views.account.ChangePasswordActivity;

public class ChangePasswordWatcherA extends SimpleTextWatcher {

    public final ChangePasswordActivity activity;

    public ChangePasswordWatcherA(ChangePasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(
            CharSequence s, int start, int before, int count) {
        activity.confirmPasswordErrorView.setVisibility(View.GONE);
    }

    @Override
    public void afterTextChanged(Editable s) {
        ChangePasswordActivity.checkInput(activity);
    }
}

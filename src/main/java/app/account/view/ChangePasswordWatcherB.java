/*
 * Text watcher that hides the activity's passwordErrorView on every edit and then re-runs
 * ChangePasswordActivity.checkInput. It differs from ChangePasswordWatcherA only in which error
 * view it clears.
 */
package app.account.view;

import android.text.Editable;
import android.view.View;

import app.base.ui.text.SimpleTextWatcher;

import com.normebex.shopper.views.account.ChangePasswordActivity;

public class ChangePasswordWatcherB extends SimpleTextWatcher {

    public final ChangePasswordActivity activity;

    public ChangePasswordWatcherB(ChangePasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(
            CharSequence s, int start, int before, int count) {
        activity.passwordErrorView.setVisibility(View.GONE);
    }

    @Override
    public void afterTextChanged(Editable s) {
        ChangePasswordActivity.checkInput(activity);
    }
}

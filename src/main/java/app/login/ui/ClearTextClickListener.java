/*
 * Clears the password binding's input field whenever the attached view is clicked.
 */
package app.login.ui;

import android.view.View;

import app.ui.binding.PasswordInputBinding;

import com.normebex.shopper.views.login.BaseNativeLoginOrRegisterActivity;

public final class ClearTextClickListener implements View.OnClickListener {
    public ClearTextClickListener(BaseNativeLoginOrRegisterActivity base, PasswordInputBinding passwordInputBinding) {
        this.activity = base;
        this.binding = passwordInputBinding;
    }

    @Override
    public final void onClick(View view) {
        // An empty string, not null, is set, so the field is left with zero characters and any
        // text watchers on it are told of the change.
        this.binding.inputEt.setText("");
    }

    public final BaseNativeLoginOrRegisterActivity activity;
    public final PasswordInputBinding binding;
}

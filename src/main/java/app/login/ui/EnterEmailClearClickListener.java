/*
 * Clears the input field of the given binding on the enter-email screen whenever the attached view
 * is clicked.
 */
package app.login.ui;

import android.view.View;

import app.ui.binding.PasswordInputBinding;

import com.normebex.shopper.views.login.NativeEnterEmailActivity;

public final class EnterEmailClearClickListener implements View.OnClickListener {
    public EnterEmailClearClickListener(NativeEnterEmailActivity nativeEnterEmailActivity, PasswordInputBinding passwordInputBinding) {
        this.activity = nativeEnterEmailActivity;
        this.binding = passwordInputBinding;
    }

    @Override
    public final void onClick(View view) {
        // Sets an empty string rather than null, so later reads of the field get zero characters.
        this.binding.inputEt.setText("");
    }

    public final NativeEnterEmailActivity activity;
    public final PasswordInputBinding binding;
}

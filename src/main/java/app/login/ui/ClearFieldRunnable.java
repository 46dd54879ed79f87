/*
 * Shows the soft keyboard for the input field of the given password binding each time it runs; it
 * never changes the field's text.
 */
package app.login.ui;

import app.ui.binding.PasswordInputBinding;
import app.util2.ViewUtils;

public final class ClearFieldRunnable implements Runnable {
    public ClearFieldRunnable(PasswordInputBinding passwordInputBinding) {
        this.binding = passwordInputBinding;
    }

    @Override
    public final void run() {
        ViewUtils.showKeyboard(this.binding.inputEt);
    }

    public final PasswordInputBinding binding;
}

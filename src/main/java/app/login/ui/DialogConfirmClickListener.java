/*
 * Dialog button handler that restarts auto-login on the login/register screen, passing the extras
 * bundle that screen builds from its current state.
 */
package app.login.ui;

import android.content.DialogInterface;

import com.normebex.shopper.views.login.LoginRegisterStateActivity;

public final class DialogConfirmClickListener implements DialogInterface.OnClickListener {
    public DialogConfirmClickListener(LoginRegisterStateActivity loginRegisterStateActivity) {
        this.activity = loginRegisterStateActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        LoginRegisterStateActivity activity = this.activity;
        // loginMode is left unchanged, and the pressed button index is not checked.
        activity.startAutoLogin(activity.getLoginBundle());
    }

    /**
     * Held as long as the listener lives, so whatever keeps this listener also keeps the screen.
     */
    public final LoginRegisterStateActivity activity;
}

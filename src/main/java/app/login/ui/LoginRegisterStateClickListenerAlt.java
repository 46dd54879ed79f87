/*
 * Click handler that moves the login/register screen on to email sign-up, whatever view was
 * clicked.
 */
package app.login.ui;

import android.view.View;

import com.normebex.shopper.views.login.LoginRegisterStateActivity;

public final class LoginRegisterStateClickListenerAlt implements View.OnClickListener {
    public LoginRegisterStateClickListenerAlt(LoginRegisterStateActivity loginRegisterStateActivity) {
        this.activity = loginRegisterStateActivity;
    }

    @Override
    public final void onClick(View view) {
        // Same call as in LoginRegisterStateClickListener and LoginRegisterStateClickListenerTwo.
        this.activity.goToEmailSignUp();
    }

    public final LoginRegisterStateActivity activity;
}

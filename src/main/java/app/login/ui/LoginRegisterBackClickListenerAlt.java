/*
 * Click handler that has the login/register screen open its service policy, whatever view was
 * clicked.
 */
package app.login.ui;

import android.view.View;

import com.normebex.shopper.views.login.LoginRegisterStateActivity;

public final class LoginRegisterBackClickListenerAlt implements View.OnClickListener {
    public LoginRegisterBackClickListenerAlt(LoginRegisterStateActivity loginRegisterStateActivity) {
        this.activity = loginRegisterStateActivity;
    }

    @Override
    public final void onClick(View view) {
        // Same call as in LoginRegisterBackClickListener and LoginRegisterBackClickListenerTwo.
        this.activity.openServicePolicy();
    }

    public final LoginRegisterStateActivity activity;
}

/*
 * Click handler that has the login/register screen open its terms of service, whatever view was
 * clicked.
 */
package app.login.ui;

import android.view.View;

import com.normebex.shopper.views.login.LoginRegisterStateActivity;

public final class LoginRegisterNextClickListenerTwo implements View.OnClickListener {
    public LoginRegisterNextClickListenerTwo(LoginRegisterStateActivity loginRegisterStateActivity) {
        this.activity = loginRegisterStateActivity;
    }

    @Override
    public final void onClick(View view) {
        // Same call as in LoginRegisterNextClickListener and LoginRegisterNextClickListenerAlt.
        this.activity.openTermsOfService();
    }

    public final LoginRegisterStateActivity activity;
}

/*
 * Click handler that finishes the AccountsWebActivity it was built with, whichever view is
 * clicked.
 */
package account.auth;

import android.view.View;

import com.branebex.accounts.AccountsWebActivity;

public final class CloseActivityClickListener implements View.OnClickListener {

    public final AccountsWebActivity activity;

    public CloseActivityClickListener(AccountsWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}

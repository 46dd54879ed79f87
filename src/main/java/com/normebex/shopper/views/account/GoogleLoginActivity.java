/*
 * Screen that links one of the device's Google accounts and shows whether one is linked. A click
 * opens the system account chooser. onActivityResult asks the account manager for a token, and
 * onTokenResult stores it and asks the user to confirm. The ConnectionView methods switch the
 * status text and connect button between the connected and not-connected states.
 */
package com.normebex.shopper.views.account;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.AccountManagerFuture;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import app.account.view.contract.ConnectionView;
import app.analytics.EventTracker;
import app.main.shopper.views.account.GoogleLoginBackClickListener;
import app.main.shopper.views.account.GoogleLoginConfirmClickListener;

import com.normebex.NormeBex.R;
import com.normebex.common.mvp.base.view.MvpBasePresenter;
import com.normebex.framework.http.data.account.ConnectionData;
import com.normebex.shopper.views.account.presenter.GoogleLoginPresenter;
import com.normebex.shopper.views.base.BaseMvpActivity;

import java.util.List;

/**
 * The Google connection, opened from the account page: the user picks a Google account of the
 * device, the device's account manager gives its token, and after the user confirms,
 * GoogleLoginConfirmClickListener connects it to the account (identity-connections).
 */
public class GoogleLoginActivity extends BaseMvpActivity implements ConnectionView {

    /**
     * Request code of the account chooser; onActivityResult ignores any other code.
     */
    public static final int REQUEST_PICK_ACCOUNT = 1;
    public static final String GOOGLE_ACCOUNT_TYPE = "com.google";
    public static final String TOKEN_SCOPE = "oauth2:email";

    /** The token of the picked Google account, which the confirm listener sends. */
    public String googleToken;
    public TextView statusView;
    public Button connectButton;

    @Override
    public MvpBasePresenter<?> createPresenter() {
        return new GoogleLoginPresenter(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_google_login);
        statusView = findViewById(R.id.google_login_status_tv);
        connectButton = findViewById(R.id.google_login_connect_btn);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.account_google_connection);
        toolbar.setNavigationOnClickListener(new GoogleLoginBackClickListener(this));
        connectButton.setOnClickListener(view -> {
            // Each click is logged before the chooser opens; the chooser lists only accounts of
            // type com.google, with no account preselected.
            EventTracker.INSTANCE.trackElementClick("KEY_GOOGLE_CONNECT");
            startActivityForResult(AccountManager.newChooseAccountIntent(null, null,
                    new String[]{GOOGLE_ACCOUNT_TYPE}, null, null, null, null), REQUEST_PICK_ACCOUNT);
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returns on another request, a cancelled chooser or a result without data.
        if (requestCode != REQUEST_PICK_ACCOUNT || resultCode != RESULT_OK || data == null) {
            return;
        }
        // The chooser returns the picked account as name and type extras, and the Account is
        // rebuilt from them.
        Account account = new Account(data.getStringExtra(AccountManager.KEY_ACCOUNT_NAME),
                data.getStringExtra(AccountManager.KEY_ACCOUNT_TYPE));
        // Passing the activity lets the account manager show its own prompts, such as a consent
        // screen. The null handler makes the callback run on the main thread, so onTokenResult may
        // update views.
        AccountManager.get(this).getAuthToken(account, TOKEN_SCOPE, null, this,
                future -> onTokenResult(account, future), null);
    }

    private void onTokenResult(Account account, AccountManagerFuture<Bundle> future) {
        try {
            // getResult throws when the request is cancelled or fails; any exception leaves
            // googleToken null, and the check below treats that like an empty token.
            googleToken = future.getResult().getString(AccountManager.KEY_AUTHTOKEN);
        } catch (Exception e) {
            googleToken = null;
        }
        // Without a token (the user refused, or the account gives none) there is nothing to send.
        if (TextUtils.isEmpty(googleToken)) {
            showConnectionError(getString(R.string.google_connection_no_token));
            return;
        }
        // The dialog names the picked account; cancel passes no listener.
        showDialogWithOption(null, getString(R.string.google_connection_confirm, account.name),
                getString(R.string.google_connection_connect),
                new GoogleLoginConfirmClickListener(this),
                getString(R.string.common_dialog_cancel), null, true);
    }

    @Override
    public void setProgressBarVisible(boolean visible) {
        if (visible) {
            showLoadingDialog();
        } else {
            dismissLoadingDialog();
        }
    }

    @Override
    public void showConnections(List<ConnectionData> connections) {
        // The first connection whose provider equals "google" is shown. A null provider does not
        // match, and a list without a Google entry shows the not-connected state.
        for (ConnectionData connection : connections) {
            if ("google".equals(connection.getProvider())) {
                onConnectionUpdated(connection);
                return;
            }
        }
        onConnectionsEmpty();
    }

    @Override
    public void onConnectionUpdated(ConnectionData connection) {
        statusView.setText(getString(R.string.google_connection_connected, connection.getUsername()));
        // Once connected, the connect button is hidden, so a second link cannot be started from
        // here.
        connectButton.setVisibility(View.GONE);
    }

    @Override
    public void onConnectionRemoved(ConnectionData connection) {
        // Any removed connection is treated as the Google one: the screen goes back to not
        // connected without checking the provider.
        onConnectionsEmpty();
    }

    @Override
    public void onConnectionsEmpty() {
        statusView.setText(R.string.google_connection_not_connected);
        connectButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void showConnectionError(String msg) {
        // Errors only show a toast; the status text and button keep their state.
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }
}

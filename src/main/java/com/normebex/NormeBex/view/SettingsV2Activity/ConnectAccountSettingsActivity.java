/*
 * Lists the user's linked Gmail and Amazon accounts and lets them link more or unlink one. Each
 * onResume shows a progress dialog and fetches the remote list through AmazonLinker. When the
 * result code is 10, the fetch replaces the local TrackingDatabase rows. The screen then trims the
 * extra non-primary accounts of each type and rebuilds both lists. Both lists are drawn from the
 * database, not from the fetch result, so with any other code the rows stored earlier are shown.
 * Unlinking calls the remote service and, on code 10, deletes the local row, resets the sync
 * status and reruns the onResume path. Linking opens a web view screen only for a logged-in user;
 * otherwise it redirects to login.
 */
package com.normebex.NormeBex.view.SettingsV2Activity;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.normebex.NormeBex.R;
import com.normebex.NormeBex.api.AmazonLinker;
import com.normebex.NormeBex.analytics.Analytics;
import com.normebex.NormeBex.database.TrackingDatabase;
import com.normebex.NormeBex.model.Account;
import com.normebex.NormeBex.utility.helper.AccountHelper;
import com.normebex.NormeBex.utility.helper.AppPreferences;
import com.normebex.NormeBex.utility.helper.DialogUtils;
import com.normebex.NormeBex.view.AmazonSyncActivity.AmazonSyncWebViewActivity;
import com.normebex.NormeBex.view.GmailSyncActivity.GmailSyncWebViewActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ConnectAccountSettingsActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * The Gmail add view is typed as View and the Amazon one as TextView. Only visibility and
     * click handling are used on either.
     */
    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.activity_connect_account_settings_gmail_add_account_text_view)
    View gmailAddAccountTextView;
    @BindView(R.id.activity_connect_account_settings_gmail_linear_layout)
    LinearLayout gmailLinearLayout;
    @BindView(R.id.activity_connect_account_settings_amazon_add_account_text_view)
    TextView amazonAddAccountTextView;
    @BindView(R.id.activity_connect_account_settings_amazon_linear_layout)
    LinearLayout amazonLinearLayout;

    /**
     * These three are set in onCreate before the first onResume, which needs all three.
     */
    TrackingDatabase accountDatabase;
    AppPreferences sessionManager;
    /**
     * A single dialog is shared by the fetch and by every disconnect. Each callback dismisses it
     * once its result arrives.
     */
    ProgressDialog progressDialog;

    /**
     * Cleared and refilled on each populate call, so they hold only the latest database read for
     * their type.
     */
    List<Account> gmailAccounts = new ArrayList<Account>();
    List<Account> amazonAccounts = new ArrayList<Account>();

    /**
     * Holds the four subviews of one inflated row. A new holder is made for each row and is not
     * kept; it only serves while that row is wired.
     */
    public static class AccountViewHolder {
        public LinearLayout connectedLayout;
        public LinearLayout disconnectedLayout;
        public TextView statusTextView;
        public RelativeLayout contentLayout;
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_connect_account_settings);
        ButterKnife.bind(this);

        sessionManager = AppPreferences.getInstance(this);
        progressDialog = DialogUtils.createProgressDialog(this);
        accountDatabase = TrackingDatabase.getInstance(this);
        Analytics.trackScreen(this);

        setupToolbar();
        // The toolbar's navigation click also comes to this listener (see setupToolbar) and falls
        // into the default branch of onClick.
        gmailAddAccountTextView.setOnClickListener(this);
        amazonAddAccountTextView.setOnClickListener(this);
    }

    @Override protected void onResume() {
        super.onResume();

        // Fetching in onResume refreshes the lists when the user comes back from the sync web
        // views.
        DialogUtils.showProgressDialog(progressDialog);
        AmazonLinker.fetchConnectedAccounts(this, "", new AmazonLinker.CourierListCallback() {
            @Override public void onResult(int code, List<Account> accounts) {
                DialogUtils.dismissProgressDialog(progressDialog);
                // Only code 10 touches the table. Deleting everything first means accounts that
                // are gone remotely disappear locally instead of lingering beside the new rows.
                if (code == 10) {
                    accountDatabase.deleteAllAccounts();
                    accountDatabase.saveAccounts(accounts);
                }

                // Trimming runs before the refresh. Its local deletes happen at once, so the
                // removed rows are already gone when the lists are rebuilt.
                disconnectAccountsOfType("gmail-sync");
                disconnectAccountsOfType("marketplace-amazon");
                refreshAccounts();
            }
        });
    }

    //*** Data manipulation ***//

    private void disconnectAccount(final Account account) {
        DialogUtils.showProgressDialog(progressDialog);
        AmazonLinker.disconnectAccount(this, account.getToken(),
                new AmazonLinker.DisconnectCallback() {
                    @Override public void onResult(int code) {
                        DialogUtils.dismissProgressDialog(progressDialog);
                        if (code == 10) {
                            // The local row goes only after remote code 10. Any other code leaves
                            // the row in place and shows a long toast.
                            accountDatabase.deleteAccount(account.getId());
                            // Resets the stored sync status to 0 before the lists are reloaded.
                            sessionManager.setSyncStatus(0);
                            // Reruns the fetch, trim and rebuild path, so the screen reflects the
                            // server after an unlink.
                            onResume();
                        } else {
                            Toast.makeText(ConnectAccountSettingsActivity.this,
                                    R.string.connect_account_settings_activity_delete_apps_connetion_error,
                                    Toast.LENGTH_LONG).show();
                        }
                    }
                });
    }

    /**
     * The two populate methods read separate types and separate containers, so their order does
     * not matter.
     */
    private void refreshAccounts() {
        populateGmailAccounts();
        populateAmazonAccounts();
    }

    /**
     * Reads the "gmail-sync" rows and rebuilds the container from scratch. removeAllViews keeps
     * repeated calls from stacking duplicate rows. With no rows, only the add view is shown; with
     * one or more rows, the add view is hidden.
     */
    private void populateGmailAccounts() {
        gmailAccounts.clear();
        gmailAccounts.addAll(accountDatabase.getAccountsByType("gmail-sync"));

        gmailLinearLayout.removeAllViews();
        if (gmailAccounts.size() > 0) {
            gmailAddAccountTextView.setVisibility(View.GONE);
            for (int i = 0; i < gmailAccounts.size(); ++i) {
                final Account account = gmailAccounts.get(i);
                // Inflating with a null parent means layout attributes on the row's root are not
                // applied by this container.
                View v = getLayoutInflater().inflate(
                        R.layout.activity_connect_account_settings_adapter, null);
                AccountViewHolder holder = new AccountViewHolder();
                holder.connectedLayout = (LinearLayout)v.findViewById(
                        R.id.activity_connect_account_settings_connected_linear_layout);
                holder.disconnectedLayout = (LinearLayout)v.findViewById(
                        R.id.activity_connect_account_settings_disconnected_linear_layout);
                holder.statusTextView = (TextView)v.findViewById(
                        R.id.activity_connect_account_settings_adapter_text_view);
                holder.contentLayout = (RelativeLayout)v.findViewById(
                        R.id.activity_connect_account_settings_adapter_relative_layout);

                // The comparison ignores case, so "Connected" also counts. Any other status,
                // including null, shows the disconnected layout.
                if ("connected".equalsIgnoreCase(account.getStatus())) {
                    holder.connectedLayout.setVisibility(View.VISIBLE);
                    holder.disconnectedLayout.setVisibility(View.GONE);
                } else {
                    holder.connectedLayout.setVisibility(View.GONE);
                    holder.disconnectedLayout.setVisibility(View.VISIBLE);
                }
                holder.statusTextView.setText(account.getName());

                // Tapping a disconnected row starts Gmail sync again to relink it.
                holder.disconnectedLayout.setOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        openGmailSync();
                    }
                });
                // A tap on the row content asks for confirmation first. Only the positive button
                // unlinks, and it uses the account captured for this row.
                holder.contentLayout.setOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        new AlertDialog.Builder(ConnectAccountSettingsActivity.this)
                                .setTitle(R.string.connect_account_settings_activity_dialog_disconnect_gmail_title)
                                .setMessage(R.string.connect_account_settings_activity_dialog_disconnect_gmail_content)
                                .setPositiveButton(R.string.connect_account_settings_activity_dialog_disconnect_gmail_positive,
                                        new DialogInterface.OnClickListener() {
                                            @Override public void onClick(DialogInterface dialog,
                                                                          int which) {
                                                dialog.dismiss();
                                                disconnectAccount(account);
                                            }
                                        })
                                .setNegativeButton(R.string.connect_account_settings_activity_dialog_disconnect_gmail_negative,
                                        new DialogInterface.OnClickListener() {
                                            @Override public void onClick(DialogInterface dialog,
                                                                          int which) {
                                                dialog.dismiss();
                                            }
                                        })
                                .show();
                    }
                });

                gmailLinearLayout.addView(v);
            }
        } else {
            gmailAddAccountTextView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Mirrors populateGmailAccounts with "marketplace-amazon" rows and Amazon strings and screens.
     * A change to the row layout or its wiring must be made in both methods.
     */
    private void populateAmazonAccounts() {
        amazonAccounts.clear();
        amazonAccounts.addAll(accountDatabase.getAccountsByType("marketplace-amazon"));

        amazonLinearLayout.removeAllViews();
        if (amazonAccounts.size() > 0) {
            amazonAddAccountTextView.setVisibility(View.GONE);
            for (int i = 0; i < amazonAccounts.size(); ++i) {
                final Account account = amazonAccounts.get(i);
                View v = getLayoutInflater().inflate(
                        R.layout.activity_connect_account_settings_adapter, null);
                AccountViewHolder holder = new AccountViewHolder();
                holder.connectedLayout = (LinearLayout)v.findViewById(
                        R.id.activity_connect_account_settings_connected_linear_layout);
                holder.disconnectedLayout = (LinearLayout)v.findViewById(
                        R.id.activity_connect_account_settings_disconnected_linear_layout);
                holder.statusTextView = (TextView)v.findViewById(
                        R.id.activity_connect_account_settings_adapter_text_view);
                holder.contentLayout = (RelativeLayout)v.findViewById(
                        R.id.activity_connect_account_settings_adapter_relative_layout);

                if ("connected".equalsIgnoreCase(account.getStatus())) {
                    holder.connectedLayout.setVisibility(View.VISIBLE);
                    holder.disconnectedLayout.setVisibility(View.GONE);
                } else {
                    holder.connectedLayout.setVisibility(View.GONE);
                    holder.disconnectedLayout.setVisibility(View.VISIBLE);
                }
                holder.statusTextView.setText(account.getName());

                holder.disconnectedLayout.setOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        openAmazonSync();
                    }
                });
                holder.contentLayout.setOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        new AlertDialog.Builder(ConnectAccountSettingsActivity.this)
                                .setTitle(R.string.connect_account_settings_activity_dialog_disconnect_amazon_title)
                                .setMessage(R.string.connect_account_settings_activity_dialog_disconnect_amazon_content)
                                .setPositiveButton(R.string.connect_account_settings_activity_dialog_disconnect_amazon_positive,
                                        new DialogInterface.OnClickListener() {
                                            @Override public void onClick(DialogInterface dialog,
                                                                          int which) {
                                                dialog.dismiss();
                                                disconnectAccount(account);
                                            }
                                        })
                                .setNegativeButton(R.string.connect_account_settings_activity_dialog_disconnect_amazon_negative,
                                        new DialogInterface.OnClickListener() {
                                            @Override public void onClick(DialogInterface dialog,
                                                                          int which) {
                                                dialog.dismiss();
                                            }
                                        })
                                .show();
                    }
                });

                amazonLinearLayout.addView(v);
            }
        } else {
            amazonAddAccountTextView.setVisibility(View.VISIBLE);
        }
    }

    //*** Actions ***//

    private void openGmailSync() {
        // Login is checked at tap time, so a session that ended while the screen was open leads to
        // the login redirect.
        if (sessionManager.isLoggedIn()) {
            startActivity(new Intent(this, GmailSyncWebViewActivity.class));
        } else {
            AccountHelper.redirectToLogin(this);
        }
    }

    private void openAmazonSync() {
        if (sessionManager.isLoggedIn()) {
            startActivity(new Intent(this, AmazonSyncWebViewActivity.class));
        } else {
            AccountHelper.redirectToLogin(this);
        }
    }

    /**
     * Acts only when more than one account of the type is stored, and then removes every
     * non-primary one. For example, three rows with one primary leave that one row. Three rows
     * with none primary leave nothing. A single non-primary row is left alone.
     */
    public void disconnectAccountsOfType(final String type) {
        List<Account> accounts = accountDatabase.getAccountsByType(type);
        if (accounts.size() > 1) {
            for (int i = 0; i < accounts.size(); ++i) {
                final Account account = accounts.get(i);
                if (!account.isPrimary()) {
                    // The local delete happens before the remote result arrives, so the refresh
                    // that follows already hides the row. The callback below restores it on
                    // failure.
                    accountDatabase.deleteAccount(account.getId());
                    AmazonLinker.disconnectAccount(this, account.getToken(),
                            new AmazonLinker.DisconnectCallback() {
                                @Override public void onResult(int code) {
                                    if (code != 10) {
                                        // Any result other than 10 puts the row back, so the
                                        // trim of the next resume tries it again.
                                        accountDatabase.saveAccounts(
                                                Collections.singletonList(account));
                                    }
                                }
                            });
                }
            }
        }
    }

    //*** View Manipulations begin here ***//

    void setupToolbar() {
        String title = getResources().getString(R.string.connect_account_settings_activity_title);
        toolbar.setTitle(title);
        toolbar.setNavigationIcon(R.drawable.navigation_back);
        setSupportActionBar(toolbar);
        // Sending the navigation click to this listener is why the default branch in onClick
        // handles back.
        toolbar.setNavigationOnClickListener(this);
    }

    //*** View Manipulations end here ***//

    //*** Actions begin here ***//

    @Override public void onClick(View v) {
        // The default branch catches the toolbar navigation and any other view given this
        // listener.
        switch (v.getId()) {
            case R.id.activity_connect_account_settings_gmail_add_account_text_view:
                openGmailSync();
                break;
            case R.id.activity_connect_account_settings_amazon_add_account_text_view:
                openAmazonSync();
                break;
            default:
                onBackPressed();
        }
    }

    //*** Actions end here ***//
}

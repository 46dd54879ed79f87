/*
 * Presents a prompt for connecting accounts of two types, "gmail-sync" and "marketplace-amazon",
 * and shows what TrackingDatabase holds for each. Each time the screen resumes it reads the stored
 * accounts by type. If both types have at least one account, it hands over to
 * FinishSyncPromptActivity and closes; otherwise it redraws each service's three rows and the
 * footer buttons. Tapping a row opens that service's web sync activity, and returning from it runs
 * onResume again, so the rows reflect any account just added. The status bar is white while
 * resumed and goes back to the dark primary color in onStop.
 */
package com.normebex.NormeBex.view.AppsConnectionPromptActivity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.normebex.NormeBex.R;
import com.normebex.NormeBex.model.Account;
import com.normebex.NormeBex.database.TrackingDatabase;
import com.normebex.NormeBex.view.AmazonSyncActivity.AmazonSyncWebViewActivity;
import com.normebex.NormeBex.view.FinishSyncPromptActivity.FinishSyncPromptActivity;
import com.normebex.NormeBex.view.GmailSyncActivity.GmailSyncWebViewActivity;

import java.util.List;

public class AppsConnectionPromptActivity extends AppCompatActivity implements View.OnClickListener {
    @BindView(R.id.activity_apps_connection_prompt_google_active_relative_layout)
    View googleActiveRelativeLayout;
    @BindView(R.id.activity_apps_connection_prompt_google_inactive_relative_layout)
    RelativeLayout googleInactiveRelativeLayout;
    @BindView(R.id.activity_apps_connection_prompt_google_disconnected_relative_layout)
    RelativeLayout googleDisconnectedRelativeLayout;
    @BindView(R.id.activity_apps_connection_prompt_amazon_active_relative_layout)
    RelativeLayout amazonActiveRelativeLayout;
    @BindView(R.id.activity_apps_connection_prompt_amazon_inactive_relative_layout)
    RelativeLayout amazonInactiveRelativeLayout;
    @BindView(R.id.activity_apps_connection_prompt_amazon_disconnected_relative_layout)
    RelativeLayout amazonDisconnectedRelativeLayout;
    @BindView(R.id.activity_apps_connection_prompt_done_linear_layout)
    LinearLayout doneLinearLayout;
    @BindView(R.id.activity_apps_connection_prompt_skip_linear_layout)
    LinearLayout skipLinearLayout;

    /**
     * Shared store instance assigned in onCreate; every status method and onResume read it, so
     * none of them may run before onCreate.
     */
    TrackingDatabase connectionStore;

    @Override
    public void onClick(View v) {
        // Done and skip both just finish; the active and disconnected rows of each service open
        // its sync screen. The inactive rows are never registered as listeners in onCreate, so
        // their taps never reach this handler.
        int resId = v.getId();
        if (resId == R.id.activity_apps_connection_prompt_done_linear_layout) {
            finish();
        } else if (resId == R.id.activity_apps_connection_prompt_skip_linear_layout) {
            finish();
        } else if (resId == R.id.activity_apps_connection_prompt_google_active_relative_layout) {
            openGmailSync();
        } else if (resId == R.id.activity_apps_connection_prompt_google_disconnected_relative_layout) {
            openGmailSync();
        } else if (resId == R.id.activity_apps_connection_prompt_amazon_active_relative_layout) {
            openAmazonSync();
        } else if (resId == R.id.activity_apps_connection_prompt_amazon_disconnected_relative_layout) {
            openAmazonSync();
        }
    }

    /**
     * Does nothing below API 21. Above it, translucent status is cleared and system bar background
     * drawing is enabled before setting the color, as setStatusBarColor has no visible effect
     * without both.
     */
    private void setStatusBarColor(int resId) {
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

            window.setStatusBarColor(getResources().getColor(resId));
        }
    }

    /**
     * Picks one of three rows from the stored gmail-sync accounts. With none stored it shows
     * googleActiveRelativeLayout; if any stored account is not active it shows the disconnected
     * row; if all are active it shows the inactive row. For example, accounts [active, not active]
     * set the flag on the second and show the disconnected row.
     */
    public void updateGoogleStatus() {
        List<Account> accountList = connectionStore.getAccounts("gmail-sync");
        if (accountList.size() > 0) {
            // Once set, it stays true: the loop never stops early and never clears it, so an
            // active account later in the list cannot reset it.
            boolean inactive = false;
            for (int i = 0; i < accountList.size(); i++) {
                if (!accountList.get(i).isActive()) {
                    inactive = true;
                }
            }
            if (inactive) {
                googleActiveRelativeLayout.setVisibility(View.GONE);
                googleInactiveRelativeLayout.setVisibility(View.GONE);
                googleDisconnectedRelativeLayout.setVisibility(View.VISIBLE);
            } else {
                googleActiveRelativeLayout.setVisibility(View.GONE);
                googleInactiveRelativeLayout.setVisibility(View.VISIBLE);
                googleDisconnectedRelativeLayout.setVisibility(View.GONE);
            }
        } else {
            googleActiveRelativeLayout.setVisibility(View.VISIBLE);
            googleInactiveRelativeLayout.setVisibility(View.GONE);
            googleDisconnectedRelativeLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Same three-way rule as updateGoogleStatus, applied to marketplace-amazon accounts and the
     * amazon rows.
     */
    public void updateAmazonStatus() {
        List<Account> accountList = connectionStore.getAccounts("marketplace-amazon");
        if (accountList.size() > 0) {
            boolean inactive = false;
            for (int i = 0; i < accountList.size(); i++) {
                if (!accountList.get(i).isActive()) {
                    inactive = true;
                }
            }
            if (inactive) {
                amazonActiveRelativeLayout.setVisibility(View.GONE);
                amazonInactiveRelativeLayout.setVisibility(View.GONE);
                amazonDisconnectedRelativeLayout.setVisibility(View.VISIBLE);
            } else {
                amazonActiveRelativeLayout.setVisibility(View.GONE);
                amazonInactiveRelativeLayout.setVisibility(View.VISIBLE);
                amazonDisconnectedRelativeLayout.setVisibility(View.GONE);
            }
        } else {
            amazonActiveRelativeLayout.setVisibility(View.VISIBLE);
            amazonInactiveRelativeLayout.setVisibility(View.GONE);
            amazonDisconnectedRelativeLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Any stored account of either type shows done instead of skip; for example, one gmail-sync
     * account and no amazon ones shows done. Both buttons only call finish, so this choice changes
     * which button is visible, not what happens on tap.
     */
    public void updateFooterButtons() {
        if (connectionStore.getAccounts("gmail-sync").size() > 0
                || connectionStore.getAccounts("marketplace-amazon").size() > 0) {
            skipLinearLayout.setVisibility(View.GONE);
            doneLinearLayout.setVisibility(View.VISIBLE);
        } else {
            skipLinearLayout.setVisibility(View.VISIBLE);
            doneLinearLayout.setVisibility(View.GONE);
        }

    }

    public void openGmailSync() {
        Intent intent = new Intent(this, GmailSyncWebViewActivity.class);
        startActivity(intent);
    }

    public void openAmazonSync() {
        Intent intent = new Intent(this, AmazonSyncWebViewActivity.class);
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apps_connection_prompt);
        // Must follow setContentView because the bindings look views up in the inflated layout;
        // the listener registrations below rely on these bound fields.
        ButterKnife.bind(this);
        connectionStore = TrackingDatabase.getInstance(this);

        googleActiveRelativeLayout.setOnClickListener(this);
        googleDisconnectedRelativeLayout.setOnClickListener(this);
        amazonActiveRelativeLayout.setOnClickListener(this);
        amazonDisconnectedRelativeLayout.setOnClickListener(this);
        doneLinearLayout.setOnClickListener(this);
        skipLinearLayout.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to this screen, including after a sync activity closes, so the
        // white status bar and the account checks are applied again each time.
        setStatusBarColor(R.color.white);
        // Both services already connected: skip straight to the finish prompt
        if (connectionStore.getAccounts("gmail-sync").size() > 0
                && connectionStore.getAccounts("marketplace-amazon").size() > 0) {
            Intent intent = new Intent(this, FinishSyncPromptActivity.class);
            startActivity(intent);
            // Finishing removes this prompt from the back stack, so leaving the finish prompt does
            // not land back here.
            finish();
        } else {
            // Row and footer visibility is only recomputed here, so changes to stored accounts
            // appear the next time the activity resumes.
            updateGoogleStatus();
            updateAmazonStatus();
            updateFooterButtons();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Undoes the white set in onResume once the screen is no longer visible.
        setStatusBarColor(R.color.app_color_primary_dark);
    }
}

/*
 * Connects a Gmail sync account through an authorization flow inside a WebView. onCreate prepares
 * the toolbar, progress dialog, store, preferences and WebView; then requestAuthUrl fetches the
 * authorization URL from ApiClient and loads it. The WebViewClient checks each page start: a
 * denied consent reloads that URL, and a callback URL carrying a code passes the code to
 * handleAuthCode. That method links the account, replaces any stored account with the same key,
 * and finishes. A failed link shows a message and fetches a fresh URL, so the user stays in the
 * flow until success or back.
 */
package com.normebex.NormeBex.view.GmailSyncActivity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.normebex.NormeBex.R;
import com.normebex.NormeBex.api.AmazonLinker;
import com.normebex.NormeBex.api.ApiClient;
import com.normebex.NormeBex.database.TrackingDatabase;
import com.normebex.NormeBex.model.Account;
import com.normebex.NormeBex.analytics.Analytics;
import com.normebex.NormeBex.analytics.AnalyticsPreferences;
import com.normebex.NormeBex.utility.common.AppPreferences;
import com.normebex.NormeBex.utility.common.AppUtils;
import com.normebex.NormeBex.utility.common.DialogUtils;

public class GmailSyncWebViewActivity extends AppCompatActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.activity_gmail_sync_web_view_web_view)
    WebView webView;

    /**
     * One shared dialog, shown before each network call and hidden first thing in its callback.
     */
    ProgressDialog progressDialog;

    TrackingDatabase connectionStore;

    AppPreferences syncPreferences;
    AnalyticsPreferences analytics;
    /**
     * Last authorization URL received by requestAuthUrl; loadAuthUrl reloads it after a denied
     * consent.
     */
    String authUrl = "";

    private void loadAuthUrl(WebView view) {
        view.loadUrl(authUrl);
    }

    private void handleAuthCode(String code) {
        DialogUtils.showProgressDialog(progressDialog);
        AmazonLinker.linkAccount(this, code, new AmazonLinker.ConnectorCallback() {
            @Override
            public void onResult(int code, Account account) {
                // Inside this callback, code is the link result status; it shadows the auth code
                // parameter of handleAuthCode.
                DialogUtils.hideProgressDialog(progressDialog);
                // 10: connection created
                if (code == 10) {
                    // Any stored account with the same key is deleted before the insert, leaving
                    // one stored account per key, so relinking replaces it instead of adding a
                    // duplicate.
                    Account localAccount = connectionStore.getAccount(account.getKey());
                    if (localAccount != null) {
                        connectionStore.deleteAccount(localAccount.getId());
                    }
                    connectionStore.insertAccount(account);

                    finishConnection();
                } else {
                    if (code == 11001) {
                        showAlreadyLinkedDialog();
                    } else if (code == 4027) {
                        showNoGmailServiceDialog();
                    } else {
                        Toast.makeText(GmailSyncWebViewActivity.this, R.string.gmail_sync_web_view_activity_create_gmail_sync_connection_error, Toast.LENGTH_SHORT).show();
                    }
                    // Every failure path, including both dialog cases, loads a fresh authorization
                    // page behind the message so the user can try again.
                    requestAuthUrl();
                }
            }
        });
    }

    private void requestAuthUrl() {
        DialogUtils.showProgressDialog(progressDialog);
        ApiClient.getAuthUrl(this, "gmail-sync", new ApiClient.ApiCallback() {
            @Override
            public void onResult(int code, String result) {
                DialogUtils.hideProgressDialog(progressDialog);
                // On failure there is no page to show, so the toast is followed by onBackPressed,
                // which closes the activity.
                if (code == 10) {
                    authUrl = result;
                    webView.loadUrl(result);
                } else {
                    Toast.makeText(GmailSyncWebViewActivity.this, R.string.gmail_sync_web_view_activity_get_auth_url_error, Toast.LENGTH_LONG).show();
                    onBackPressed();
                }
            }
        });
    }

    private void finishConnection() {
        // The flag is cleared before tracking, so the first-connection event is sent only while
        // the stored flag is still set.
        if (analytics.isFirstGmailConnection()) {
            analytics.setFirstGmailConnection(false);
            Analytics.trackEvent(this, "First Gmail connection", "First Gmail connection", 1);
        }

        // Stores the current timestamp plus 90, in whatever units getCurrentTimestamp returns; a
        // timestamp of 1000 stores 1090.
        syncPreferences.setPromptSnoozeUntil(AppUtils.getCurrentTimestamp() + 90);
        finish();
    }

    void setupToolbar() {
        toolbar.setTitle(R.string.gmail_sync_web_view_activity_title);

        setSupportActionBar(toolbar);

        toolbar.setNavigationIcon(R.drawable.navigation_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @SuppressWarnings("deprecation")
    void setupWebView() {
        // Removing all cookies starts each authorization without an earlier session. On API 21 and
        // later third-party cookies are enabled for this WebView; older versions only offer the
        // global accept switch.
        CookieManager.getInstance().removeAllCookie();
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
        } else {
            CookieManager.getInstance().setAcceptCookie(true);
        }

        WebViewClient webViewClient = new WebViewClient(){
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);

                // Denied consent restarts the flow; the callback URL carries the auth code
                if (url.contains("error=access_denied")) {
                    loadAuthUrl(view);
                } else if (url.contains("https://secure.parcel-tracker.example/apps/gmail-sync/auth/callback?code=")) {
                    Uri linkUrl = Uri.parse(url);
                    String code = linkUrl.getQueryParameter("code");
                    handleAuthCode(code);
                }
            }
        };

        // JavaScript and DOM storage are enabled for the authorization pages, and a fixed mobile
        // browser user agent that includes this device's model is sent.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setUserAgentString("Mozilla/5.0 (Linux; Android 6.0; " + AppUtils.getDeviceModel() + " Build/MDA83) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/45.0.2454.94 Mobile Safari/537.36");
        webView.setWebViewClient(webViewClient);
    }

    public void showAlreadyLinkedDialog() {
        new AlertDialog.Builder(this)
                .setTitle(R.string.gmail_sync_web_view_activity_gmail_already_linked_alert_title)
                .setMessage(R.string.gmail_sync_web_view_activity_gmail_already_linked_alert_message)
                .setPositiveButton(R.string.gmail_sync_web_view_activity_gmail_already_linked_alert_positive,new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,int which) {
                        dialog.dismiss();
                    }
                }).show();
    }

    public void showNoGmailServiceDialog() {
        new AlertDialog.Builder(this)
                .setTitle(R.string.gmail_sync_web_view_activity_google_account_does_not_have_gmail_service_alert_title)
                .setMessage(R.string.gmail_sync_web_view_activity_google_account_does_not_have_gmail_service_alert_message)
                .setPositiveButton(R.string.gmail_sync_web_view_activity_google_account_does_not_have_gmail_service_alert_positive,new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,int which) {
                        dialog.dismiss();
                    }
                }).show();
    }

    @Override
    public void onBackPressed() {
        // Back, the toolbar arrow and a failed URL request all end here and simply finish,
        // abandoning the flow.
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_gmail_sync_web_view);

        ButterKnife.bind(this);

        Analytics.init(this);

        setupToolbar();

        progressDialog = DialogUtils.createProgressDialog(this);

        connectionStore = TrackingDatabase.getInstance(this);

        syncPreferences = AppPreferences.getInstance(this);
        analytics = new AnalyticsPreferences(this);

        // Must run before requestAuthUrl so the client with the callback checks is installed
        // before the first page starts loading.
        setupWebView();

        requestAuthUrl();
    }

}

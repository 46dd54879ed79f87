package com.normebex.NormeBex.view.AmazonSyncActivity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.normebex.NormeBex.R;
import com.normebex.NormeBex.connection.AmazonLinker;
import com.normebex.NormeBex.analytics.Analytics;
import com.normebex.NormeBex.analytics.AnalyticsPreferences;
import com.normebex.NormeBex.database.TrackingDatabase;
import com.normebex.NormeBex.model.Account;
import com.normebex.NormeBex.utility.common.AppPreferences;
import com.normebex.NormeBex.utility.common.AppUtils;
import com.normebex.NormeBex.utility.common.DialogUtils;

public class AmazonSyncWebViewActivity extends AppCompatActivity {

    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.activity_amazon_sync_web_view_web_view) WebView webView;

    TrackingDatabase connectionDatabase;
    AppPreferences syncPreferences;
    AnalyticsPreferences firstConnectionStore;
    ProgressDialog progressDialog;

    String email = "";

    private void linkAmazonAccount(String token) {
        AmazonLinker.linkAccount(this, token, this.email, new AmazonLinker.ConnectorCallback() {
            @Override
            public void onResult(int result, Account account) {
                DialogUtils.dismissProgressDialog(progressDialog);
                // 10: linked, 11001: account already linked
                if (result == 10) {
                    Account alreadyAddedAccount = AmazonSyncWebViewActivity.this.connectionDatabase.findAccountByEmail(account.getEmail());
                    if (alreadyAddedAccount != null) {
                        AmazonSyncWebViewActivity.this.connectionDatabase.deleteAccount(alreadyAddedAccount.getId());
                    }
                    AmazonSyncWebViewActivity.this.connectionDatabase.saveAccount(account);
                    finishLinking();
                } else if (result == 11001) {
                    showAlreadyLinkedDialog();
                    loadOrderHistory();
                } else {
                    Toast.makeText(
                            AmazonSyncWebViewActivity.this,
                            R.string.amazon_sync_web_view_activity_create_amazon_sync_connection_error,
                            Toast.LENGTH_SHORT
                    ).show();
                    loadOrderHistory();
                }
            }
        });
    }

    private void finishLinking() {
        if (firstConnectionStore.isFirstAmazonConnection()) {
            firstConnectionStore.setFirstAmazonConnection(false);
            Analytics.trackEvent(
                    AmazonSyncWebViewActivity.this,
                    "First Amazon connection",
                    "First Amazon connection",
                    1);
        }
        syncPreferences.setLastAmazonSync(AppUtils.getTimestamp() + 90);
        this.finish();
    }

    void setupToolbar() {
        toolbar.setTitle(R.string.amazon_sync_web_view_activity_title);
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.navigation_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AmazonSyncWebViewActivity.this.onBackPressed();
            }
        });
    }

    public void loadOrderHistory() {
        this.clearCookies();
        webView.loadUrl(
                "https://www.amazon.com/gp/css/order-history?" +
                "orderFilter=months-6");
    }

    public void showAlreadyLinkedDialog() {
        new AlertDialog.Builder(this)
                .setTitle(R.string.amazon_sync_web_view_activity_amazon_already_linked_alert_title)
                .setMessage(R.string.amazon_sync_web_view_activity_amazon_already_linked_alert_message)
                .setPositiveButton(
                        R.string.amazon_sync_web_view_activity_amazon_already_linked_alert_positive,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                .show();
    }

    public void clearCookies() {
        CookieManager.getInstance().removeAllCookie();
        if (Build.VERSION.SDK_INT >= 21) {
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
        } else {
            CookieManager.getInstance().setAcceptCookie(true);
        }
    }

    @JavascriptInterface
    public void onData(String email){
        this.email = email;
    }

    @Override
    public void onBackPressed() {
        this.finish();
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_amazon_sync_web_view);
        ButterKnife.bind(this);
        Analytics.trackScreen(this);

        progressDialog = DialogUtils.createProgressDialog(this);
        syncPreferences = AppPreferences.getInstance(this);
        firstConnectionStore = new AnalyticsPreferences(this);
        connectionDatabase = TrackingDatabase.getInstance(this);

        setupToolbar();

        clearCookies();

        WebViewClient webViewClient = new WebViewClient() {
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                DialogUtils.showProgressDialog(progressDialog);
            }
            public void onPageFinished(WebView view, String url) {
                if (url.contains("/ap/signin/")) {
                    if (Build.VERSION.SDK_INT >= 19) {
                        view.evaluateJavascript(
                                "document.getElementsByClassName('a-row')[2].style.display = 'none';",
                                null);
                        view.evaluateJavascript(
                                "document.getElementsByName('rememberMe')[0].checked = true;",
                                null);
                        view.evaluateJavascript(
                                "document.getElementById('signInSubmit').addEventListener(" +
                                        "\"click\", function(){" +
                                        "document.getElementsByName('rememberMe')[0].checked = true;" +
                                        "android.onData(document.getElementById('ap_email').value);" +
                                        "});",
                                null);
                    } else {
                        view.loadUrl("javascript:document" +
                                ".getElementsByClassName('a-row')[2].style.display = 'none';");
                        view.loadUrl("javascript:document" +
                                ".getElementsByName('rememberMe')[0].checked = true;");
                        view.loadUrl("javascript:document" +
                                ".getElementById('signInSubmit').addEventListener(" +
                                "\"click\", function(){" +
                                "document.getElementsByName('rememberMe')[0].checked = true;" +
                                "android.onData(document.getElementById('ap_email').value);" +
                                "});");
                    }
                }
                if (url.contains("/gp/css/order-history")) {
                    CookieManager cookieManager = CookieManager.getInstance();
                    String token = cookieManager.getCookie(url);
                    AmazonSyncWebViewActivity.this.linkAmazonAccount(token);
                } else {
                    DialogUtils.dismissProgressDialog(progressDialog);
                }
            }
        };

        webView.getSettings().setUserAgentString(
                "Mozilla/5.0 (Macintosh; Intel Mac OS X 10_12_4) " +
                        "AppleWebKit/537.36 (KHTML, like Gecko) Chrome/57.0.2987.133 Safari/537.36");
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(webViewClient);
        webView.addJavascriptInterface(this, "android");

        loadOrderHistory();
    }
}

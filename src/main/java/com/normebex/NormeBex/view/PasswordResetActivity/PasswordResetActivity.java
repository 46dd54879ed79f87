/*
 * Shows a password reset page in a WebView, but only for an https intent URI on one of two
 * accepted hosts; any other URI closes the activity at once. The WebViewClient watches page
 * starts, and when the web flow reaches either host's login page it opens LoginActivity with a
 * success status and finishes. Leaving by the back button or the toolbar arrow also opens
 * LoginActivity and tags the reset screen as the origin, but without a status.
 */
package com.normebex.NormeBex.view.PasswordResetActivity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.normebex.NormeBex.R;
import com.normebex.NormeBex.view.LoginActivity.LoginActivity;

public class PasswordResetActivity extends AppCompatActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    void initToolbar() {

        toolbar.setTitle(R.string.password_reset_activity_title);
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.navigation_back);
        toolbar.setNavigationOnClickListener(
            new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBackPressed();
                }
            }
        );
    }

    /**
     * Scheme and host are compared ignoring case. A null URI or a URI without a host is rejected,
     * and a subdomain does not match because the host must equal one of the two names exactly.
     */
    private static boolean isResetPageUri(Uri uri) {
        if (uri == null) {
            return false;
        }
        String host = uri.getHost();
        return "https".equalsIgnoreCase(uri.getScheme()) && host != null &&
            (host.equalsIgnoreCase("secure.tracking-one.example") ||
             host.equalsIgnoreCase("secure.tracking-two.example"));
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.setClass(PasswordResetActivity.this, LoginActivity.class);
        intent.putExtra("from_screen", "reset_password");
        startActivity(intent);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_password_reset);
        ButterKnife.bind(this);

        // The data URI is checked before any web content loads; on failure the return also skips
        // the toolbar setup.
        Uri uri = getIntent().getData();
        if (!isResetPageUri(uri)) {
            finish();
            return;
        }

        initToolbar();

        WebViewClient client = new WebViewClient() {

            // Reaching the login page means the reset has completed
            @Override
            public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
                super.onPageStarted(webView, url, bitmap);

                // The match is on the whole URL ignoring case, so a login URL with a query string
                // or a trailing slash does not trigger the success path.
                if (url.equalsIgnoreCase("https://secure.tracking-one.example/login") ||
                    url.equalsIgnoreCase("https://secure.tracking-two.example/login")) {
                    Intent intent = new Intent();
                    intent.setClass(PasswordResetActivity.this, LoginActivity.class);
                    intent.putExtra("from_screen", "reset_password");
                    intent.putExtra("reset_password_status", "reset_password_success");
                    startActivity(intent);
                    finish();
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                webView.loadUrl(url);
                return false;
            }
        };

        WebView view = (WebView) findViewById(R.id.activity_password_reset_webview);
        // JavaScript and DOM storage are enabled before loading, so the page can run scripts and
        // use web storage.
        view.getSettings().setJavaScriptEnabled(true);
        view.getSettings().setDomStorageEnabled(true);
        view.setWebViewClient(client);
        // uri is non-null here because isResetPageUri rejects null.
        view.loadUrl(uri.toString());
    }
}

/*
 * Shows the web page whose address arrives as the launching intent's data URI inside a WebView,
 * under a white status bar and navigation bar and a toolbar whose up arrow closes the screen.
 * Links with http or https schemes keep loading inside the view. Any other scheme is handed to the
 * system as a view intent, and the screen then closes. The back key and the up button both finish
 * the activity instead of stepping back through page history. onDestroy blanks, detaches and
 * destroys the WebView, then clears the field.
 */
package com.branebex.accounts;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import account.auth.CloseActivityClickListener;
import app.core2.AppUtils;
import app.util2.DeviceUtils;
import app.log.Logger;

import com.gyf.immersionbar.ImmersionBar;

import com.normebex.NormeBex.R;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

/**
 * @description Web 页面
 */
public class AccountsWebActivity extends RxAppCompatActivity {

    /**
     * Assigned in onCreate and set to null in onDestroy once the view is destroyed, so code that
     * runs after teardown must check it for null.
     */
    public WebView webView;

    /**
     * Only logs load failures and routes URLs by scheme; pages are never retried or replaced with
     * an error page.
     */
    public WebViewClient webViewClient = new WebViewClient() {

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            String des = "unknown error.";
            // The description is a CharSequence, and only a String instance is cast and logged;
            // any other type, or a null error, logs the fixed fallback text.
            if (error != null && error.getDescription() instanceof String) {
                des = (String) error.getDescription();
            }
            Logger.logError(des);
        }

        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            super.onReceivedHttpError(view, request, errorResponse);
            String des = "unknown error.";
            // A null response keeps the fallback text; otherwise the server's reason phrase is
            // logged as given.
            if (errorResponse != null) {
                des = errorResponse.getReasonPhrase();
            }
            Logger.logError(des);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (url == null) {
                return false;
            }
            Logger.logValueD("AccountsWebActivity", "shouldOverrideUrlLoading url: " + url);
            try {
                if (url.startsWith("http://") || url.startsWith("https://")) {
                    return false;
                }
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                AccountsWebActivity.this.startActivity(intent);
                // The screen closes only after startActivity returns; if it throws, the catch
                // below runs instead and the page stays open.
                AccountsWebActivity.this.finish();
                return true;
            } catch (Exception e) {
                // Returning true still stops the WebView from trying to load a scheme it cannot
                // handle, for instance when no app accepts the intent.
                return true;
            }
        }
    };

    /**
     * Sends each page console message to the debug log, and an empty string when the message is
     * null.
     */
    public final WebChromeClient webChromeClient = new WebChromeClient() {

        @Override
        public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
            Logger.logValueD("NormeBex", consoleMessage != null ? consoleMessage.message() : "");
            return super.onConsoleMessage(consoleMessage);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.accounts_activity_webview);
        // All bar settings are collected on this builder and take effect only when init() is
        // called at the end.
        ImmersionBar statusBar = ImmersionBar.with(this, true);
        statusBar.fitsSystemWindows(true);
        int statusBarColor = ContextCompat.getColor(this, R.color.white);
        statusBar.statusBarColorInt(statusBarColor);
        statusBar.navigationBarColor(R.color.white);
        // In dark mode the bar icons are drawn light, and in light mode dark, so they contrast
        // with the white bars set above.
        if (DeviceUtils.isDarkMode(this)) {
            statusBar.statusBarDarkFont(false, 0.2f);
            statusBar.navigationBarDarkIcon(false, 0.2f);
        } else {
            statusBar.statusBarDarkFont(true, 0.2f);
            statusBar.navigationBarDarkIcon(true, 0.2f);
        }
        statusBar.init();
        // The lookups below need setContentView to have run first, or they would return null.
        webView = findViewById(R.id.accounts_web_main);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(AppUtils.getStringRes(R.string.accounts_title_web_activity));
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
        }
        // Handles a tap on the toolbar's navigation icon; onOptionsItemSelected handles the home
        // item separately.
        toolbar.setNavigationOnClickListener(new CloseActivityClickListener(this));
        WebSettings webSettings = webView.getSettings();
        webSettings.setSupportZoom(true);
        // 开启 DOM storage API 功能
        webSettings.setDomStorageEnabled(true);
        // 开启 database storage API 功能
        webSettings.setDatabaseEnabled(true);
        // 开启 Application Caches 功能
        webSettings.setAppCacheEnabled(true);
        // 设置 Application Caches 缓存目录
        webSettings.setAppCachePath(getApplicationContext().getCacheDir().getAbsolutePath());
        // 自适应屏幕
        webSettings.setLoadWithOverviewMode(true);
        // With overview mode on, a page is laid out at its declared viewport width and then zoomed
        // out to fit the screen.
        webSettings.setUseWideViewPort(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        //设置 false 禁止加载网页图片
        webSettings.setLoadsImagesAutomatically(true);
        //设置 WebView 的 User-Agent
        webSettings.setUserAgentString("Mozilla/5.0 (Macintosh; Intel Mac OS X 10.13; rv:61.0) Gecko/20100101 Firefox/61.0;");
        webSettings.setJavaScriptEnabled(true);
        // With multiple windows off, a request to open a new window loads in this same WebView, so
        // one view shows every page.
        webSettings.setSupportMultipleWindows(false);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webView.setWebViewClient(webViewClient);
        webView.setWebChromeClient(webChromeClient);
        // The URL is taken unchanged from the intent's data, so the caller decides which page
        // opens.
        String accountUrl = getIntent().getDataString();
        webView.loadUrl(accountUrl);
        Logger.logValueD("AccountsWebActivity", "account_url: " + accountUrl);
    }

    @Override
    public void onDestroy() {
        if (webView != null) {
            // The page is first replaced with empty HTML so the current page stops running. The
            // view is then removed from its parent before destroy, because a destroyed WebView
            // must not stay in the view tree.
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            // 清除历史记录
            webView.clearHistory();
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key always closes the screen, even when the WebView has earlier pages in its
        // history.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                finish();
                return true;
            default:
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the toolbar's up button, enabled in onCreate.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}

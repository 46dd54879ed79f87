package com.normebex.shopper.views.web;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.appcompat.widget.Toolbar;

import com.normebex.NormeBex.R;
import com.google.android.material.snackbar.Snackbar;
import com.normebex.shopper.views.base.BaseMvpActivity;

/**
 * Base of the app's web screens: a toolbar over a WebView, opened with extras "web_url", "title"
 * (the toolbar title; null lets a screen take the page's) and "need_phone_ua". The screen
 * configures the WebView in configureWebSettings and loads it in initWebView.
 */
public abstract class BaseWebViewActivity extends BaseMvpActivity {
    public WebView webView;
    public Toolbar toolbar;
    public String webUrl;
    public String title;
    public boolean needPhoneUa;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        webUrl = getIntent().getStringExtra("web_url");
        title = getIntent().getStringExtra("title");
        needPhoneUa = getIntent().getBooleanExtra("need_phone_ua", false);
        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(title);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        webView = findViewById(R.id.activity_webview_webview);
        configureWebSettings();
        initWebView();
    }

    @SuppressLint("SetJavaScriptEnabled")
    public void configureWebSettings() {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
    }

    public abstract void initWebView();

    /**
     * For the web screens' AccountBaseView; shown over the whole window.
     */
    public void showSnackbar(String message) {
        if (getWindow() != null) {
            Snackbar.make(getWindow().getDecorView(), message, Snackbar.LENGTH_LONG).show();
        }
    }

    @Override
    public void onDestroy() {
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }
}

/*
 * Shows a tracking page in a WebView and takes the toolbar title from the loaded page when the
 * activity has no title of its own. Every non-empty navigation URL goes to AppHelper.handleUrl
 * instead of being followed by the WebView. The two static launchers put the URL and flags into
 * Intent extras. configureWebSettings turns the phone user-agent flag into a user-agent choice.
 * initWebView installs both clients before loading the URL, so the first load already reports
 * progress and page completion.
 */
package com.normebex.shopper.views.web;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;

import app.log.Logger;
import app.activity.util.ShipmentHelper;
import app.web.callback.WebCallback;
import app.util.helper.AppHelper;

import com.normebex.NormeBex.R;
import com.normebex.common.mvp.base.view.MvpBasePresenter;
import com.normebex.shopper.views.web.presenter.TrackingWebPresenter;

public class TrackingWebViewActivity extends BaseWebViewActivity implements WebCallback {
  public ProgressBar progressBar;
  public final WebViewClient webViewClient = new WebViewClient() {

    @Override public void onPageFinished(WebView view, final String url) {
      Logger.logKVpairsD("NormeBex", new Logger.KeyValue("onPageFinished url", url));
      // The page title is used only while the activity's own title is empty. start() passes a null
      // title, so pages opened that way get their title from the document.
      if (view != null && TextUtils.isEmpty(TrackingWebViewActivity.this.title)) {
        String title = view.getTitle();
        Toolbar toolbar = TrackingWebViewActivity.this.toolbar;
        if (toolbar != null) {
          toolbar.setTitle(title);
        }
      }
    }

    @Override public boolean shouldOverrideUrlLoading(WebView view, String url) {
      if (view != null && !TextUtils.isEmpty(url)) {
        AppHelper.handleUrl(view, url);
        // Returning true tells the WebView not to load the URL itself, so the page changes only if
        // handleUrl loads it.
        return true;
      }
      return super.shouldOverrideUrlLoading(view, url);
    }
  };
  public final WebChromeClient webChromeClient = new WebChromeClient() {
    @Override public void onProgressChanged(WebView webView, int progress) {
      super.onProgressChanged(webView, progress);

      if (progressBar == null) return;

      // Progress from 0 to 94 shows the bar and 100 hides it, while 95 to 99 leave visibility as
      // it was. For example, a report of 97 after 90 keeps the bar visible, and the bar value
      // still moves to 97.
      if (progress >= 0 && progress < 95) {
        ShipmentHelper.setVisibleOrGone(progressBar, true);
      } else if (progress == 100) {
        ShipmentHelper.setVisibleOrGone(progressBar, false);
      }

      progressBar.setProgress(progress);
    }
  };

  public static void start(Context context, String url) {
    Intent intent = new Intent(context, TrackingWebViewActivity.class);
    intent.putExtra("web_url", url);
    intent.putExtra("title", (String) null); // Dynamic get value from web page.
    intent.putExtra("need_phone_ua", false);
    context.startActivity(intent);
  }

  public static void startWithHost(Context context, String url) {
    Intent intent = new Intent(context, TrackingWebViewActivity.class);
    intent.putExtra("web_url", url);
    intent.putExtra("showHost", true);
    intent.putExtra("need_phone_ua", true);
    context.startActivity(intent);
  }

  @Override public void setProgressBarVisible(boolean visible) {
    if (progressBar != null) {
      ShipmentHelper.setVisibleOrGone(progressBar, visible);
    }
  }

  @Override public MvpBasePresenter createPresenter() {
    return new TrackingWebPresenter(this);
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    progressBar = findViewById(R.id.webview_pb);
  }

  @Override public void configureWebSettings() {
    super.configureWebSettings();

    // setUserAgent receives the negation of needPhoneUa. start() stores false and so passes true,
    // while startWithHost() stores true and passes false.
    AppHelper.setUserAgent(webView.getSettings(), !needPhoneUa);
  }

  @Override public void initWebView() {
    webView.setWebViewClient(webViewClient);
    webView.setWebChromeClient(webChromeClient);
    webView.loadUrl(webUrl);
  }

  @Override public void onBackPressed() {
    // Back steps through the WebView's history first and closes the activity only once there is no
    // earlier page.
    if (webView.canGoBack()) {
      webView.goBack();
    } else {
      finish();
    }
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == android.R.id.home) {
      finish();
      return true;
    }
    return super.onOptionsItemSelected(item);
  }
}

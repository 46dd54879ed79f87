/*
 * Shows a web page under a caller-supplied title, with SimpleCommonPresenter as its presenter.
 * configureWebSettings disables the wide viewport and installs a progress client and a URL-routing
 * client, while initWebView only loads the URL. The Back key closes the activity at once instead
 * of walking web history. Below Android 7.1 the night-mode bits are removed from the override
 * configuration.
 */
package com.normebex.shopper.views.web;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import app.activity.util.ShipmentHelper;
import app.account.base.AccountBaseView;
import app.util.helper.AppHelper;

import com.normebex.NormeBex.R;
import com.normebex.common.mvp.base.view.MvpBasePresenter;
import com.normebex.shopper.views.base.SimpleCommonPresenter;

public class WebViewActivity extends BaseWebViewActivity implements AccountBaseView {
  public ProgressBar progressBar;

  public static void startWithTitle(Context context, String url, String title) {
    Intent intent = new Intent(context, WebViewActivity.class);
    intent.putExtra("web_url", url);
    intent.putExtra("title", title);
    context.startActivity(intent);
  }

  @Override public MvpBasePresenter createPresenter() {
    return new SimpleCommonPresenter(this);
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    progressBar = findViewById(R.id.webview_pb);
  }

  @Override public void initWebView() {
    webView.loadUrl(webUrl);
  }

  @Override public void configureWebSettings() {
    super.configureWebSettings();
    webView.getSettings().setUseWideViewPort(false);

    webView.setWebChromeClient(new WebChromeClient() {

      @Override public void onProgressChanged(WebView webView, int progress) {
        super.onProgressChanged(webView, progress);

        if (progressBar == null) return;

        // These are the same thresholds as on the tracking screen: below 95 shows the bar, exactly
        // 100 hides it, and 95 to 99 leave it as it was. The value is applied in every case.
        if (progress >= 0 && progress < 95) {
          ShipmentHelper.setVisibleOrGone(progressBar, true);
        } else if (progress == 100) {
          ShipmentHelper.setVisibleOrGone(progressBar, false);
        }

        progressBar.setProgress(progress);
      }
    });
    webView.setWebViewClient(new WebViewClient() {

      @Override public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (view != null && !TextUtils.isEmpty(url)) {
          // Every non-empty URL goes to AppHelper.handleUrl, and returning true stops the WebView
          // from loading it directly. A null view or an empty URL falls back to the default
          // behaviour.
          AppHelper.handleUrl(view, url);
          return true;
        }
        return super.shouldOverrideUrlLoading(view, url);
      }
    });
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == android.R.id.home) {
      finish();
      return true;
    }
    return super.onOptionsItemSelected(item);
  }

  @Override public void applyOverrideConfiguration(Configuration overrideConfiguration) {
    // Only releases before N_MR1 are affected; from 7.1 on the configuration passes through
    // unchanged.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N_MR1) {
      int uiMode = overrideConfiguration.uiMode;
      // Clear the night mode bits before applying the override configuration.
      overrideConfiguration.uiMode = (uiMode & ~Configuration.UI_MODE_NIGHT_MASK);
    }
    super.applyOverrideConfiguration(overrideConfiguration);
  }

  @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
    // Back is handled on key down and finishes at once, so web history is never used for back
    // navigation here. Returning true consumes the key.
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      finish();
      return true;
    }
    return super.onKeyDown(keyCode, event);
  }
}

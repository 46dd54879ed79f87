/*
 * Looks up the toolbar and the WebView of PrivacyActivity by id from the root view, requiring both
 * to exist with the right types. On unbind it nulls both fields and then the target, so later
 * calls skip the clearing.
 */
package com.normebex.NormeBex.view.PrivacyActivity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.normebex.NormeBex.R;

public class PrivacyActivity_ViewBinding<T extends PrivacyActivity> implements Unbinder {
  protected T target;

  public PrivacyActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.activity_privacy_web_view, "field 'webView'", WebView.class);
  }

  @Override
  public void unbind() {
    if (target != null) {
      target.toolbar = null;
      target.webView = null;
    }
    target = null;
  }
}

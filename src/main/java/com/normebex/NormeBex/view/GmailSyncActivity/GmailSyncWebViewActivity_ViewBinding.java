/*
 * Binds the toolbar and WebView of GmailSyncWebViewActivity by id from a root view, checking each
 * against its type, and clears both fields and the stored target on unbind. Each lookup throws,
 * naming the field, when its id is missing.
 */
package com.normebex.NormeBex.view.GmailSyncActivity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.normebex.NormeBex.R;

public class GmailSyncWebViewActivity_ViewBinding<T extends GmailSyncWebViewActivity> implements Unbinder {
    protected T target;

    public GmailSyncWebViewActivity_ViewBinding(T target, View source) {
        this.target = target;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.webView = Utils.findRequiredViewAsType(source, R.id.activity_gmail_sync_web_view_web_view, "field 'webView'", WebView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        target.toolbar = null;
        target.webView = null;
        this.target = null;
    }

}

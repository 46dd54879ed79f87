package com.normebex.NormeBex.view.AboutUsActivity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.normebex.NormeBex.R;

public class AboutUsActivity_ViewBinding<T extends AboutUsActivity> implements Unbinder {

    protected T target;

    public AboutUsActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.webView = Utils.findRequiredViewAsType(source, R.id.activity_about_us_web_view, "field 'webView'", WebView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        target.toolbar = null;
        target.webView = null;
        this.target = null;
    }
}

/*
 * Wraps a relative layout that holds a WebView. The caller supplies the views, and the binding
 * keeps only the root and the WebView.
 */
package app.ui.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Web page layout bindings.
 */
public final class WebPageBinding implements ViewBinding {
    public final RelativeLayout root;
    public final WebView webView;

    public WebPageBinding(RelativeLayout root, View errorView, WebView webView) {
        this.root = root;
        this.webView = webView;
    }

    @Override
    public View getRoot() {
        return this.root;
    }
}

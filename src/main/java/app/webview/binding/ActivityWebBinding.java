/*
 * Holds the views of a web screen: a RelativeLayout root, a toolbar and the CommonWebView. The
 * caller supplies all three rather than this class inflating them, and getRoot returns the
 * RelativeLayout.
 */
package app.webview.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.branebex.webView.widget.CommonWebView;

public final class ActivityWebBinding implements ViewBinding {
    public final RelativeLayout root;
    public final Toolbar toolbar;
    public final CommonWebView webView;

    public ActivityWebBinding(RelativeLayout relativeLayout, Toolbar toolbar, CommonWebView commonWebView) {
        this.root = relativeLayout;
        this.toolbar = toolbar;
        this.webView = commonWebView;
    }

    @Override
    public View getRoot() {
        return this.root;
    }
}

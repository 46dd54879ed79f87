/*
 * Key listener that handles a back-key press by moving a WebView to its previous page when it has
 * history. Otherwise it returns false so the key is handled elsewhere. One shared, stateless
 * instance is provided.
 */
package app.webview;

import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;

/**
 * 返回webView的上一级页面
 *
 */
public final class WebViewBackKeyListener implements View.OnKeyListener {

    public static final WebViewBackKeyListener instance = new WebViewBackKeyListener();

    @Override
    public boolean onKey(View webView, int keyCode, KeyEvent event) {
        // Any view that is not a WebView gets no handling.
        WebView view = webView instanceof WebView ? ((WebView) webView) : null;
        // Only key-down is consumed; the matching key-up returns false.
        if (view == null || event.getAction() != KeyEvent.ACTION_DOWN
                || keyCode != KeyEvent.KEYCODE_BACK || !view.canGoBack()) {
            return false;
        }
        view.goBack();
        return true;
    }
}

package app.ui.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Frame holding a WebView and a ProgressBar. Both are stored as passed, and the frame is the root.
 */
public final class WebViewBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final WebView webView;

    public WebViewBinding(
            @NonNull FrameLayout rootView,
            @NonNull ProgressBar progressBar,
            @NonNull WebView webView
    ) {
        this.rootView = rootView;
        this.progressBar = progressBar;
        this.webView = webView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }
}

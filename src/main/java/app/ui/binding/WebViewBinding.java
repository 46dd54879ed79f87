/*
 * Inflates the fragment_website_tracking_detail layout and binds its WebView and loading
 * ProgressBar under a FrameLayout root. inflate handles the optional attachment and hands the root
 * to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.normebex.NormeBex.R;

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

    @NonNull
    public static WebViewBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot false keeps the returned view as the inflated root, so bind receives that
        // root and not the parent. A null parent with attachToParent true throws at addView.
        View root = inflater.inflate(R.layout.fragment_website_tracking_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WebViewBinding bind(@NonNull View rootView) {
        // Views are cast without null checks: a missing ID leaves a null field, and a view of
        // another type throws ClassCastException. The root must be a FrameLayout.
        return new WebViewBinding((FrameLayout) rootView,
                (ProgressBar) rootView.findViewById(R.id.loading_pb),
                (WebView) rootView.findViewById(R.id.web_view));
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }
}

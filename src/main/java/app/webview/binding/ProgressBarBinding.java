/*
 * Inflates the layout_progress resource, whose root must itself be a ProgressBar, and wraps it. As
 * a result, root and progressBar refer to the same view.
 */
package app.webview.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.viewbinding.ViewBinding;

import com.normebex.NormeBex.R;

import java.util.Objects;

public final class ProgressBarBinding implements ViewBinding {
    public final ProgressBar progressBar;
    public final ProgressBar root;

    public ProgressBarBinding(ProgressBar rootView, ProgressBar progressBar) {
        this.root = rootView;
        this.progressBar = progressBar;
    }

    public static ProgressBarBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // The layout is inflated with attachToRoot false and added to viewGroup by hand only when
        // z is true. When z is true, viewGroup must be non-null.
        View inflate = layoutInflater.inflate(R.layout.layout_progress, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        Objects.requireNonNull(inflate, "rootView");
        // The cast throws ClassCastException if the layout's root view is not a ProgressBar.
        ProgressBar progressBar = (ProgressBar) inflate;
        return new ProgressBarBinding(progressBar, progressBar);
    }

    @Override
    public View getRoot() {
        return this.root;
    }
}

/*
 * Wraps a FrameLayout root, which getRoot returns; the ProgressBar argument is not exposed as a
 * field.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ProgressFrameBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    public ProgressFrameBinding(
            @NonNull FrameLayout rootView,
            @NonNull ProgressBar progressBar
    ) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }
}

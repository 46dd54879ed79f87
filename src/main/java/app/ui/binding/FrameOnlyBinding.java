package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for a layout that is only a FrameLayout. getRoot returns that frame.
 * Binding whose only view is the FrameLayout root; it exposes no children.
 */
public final class FrameOnlyBinding implements ViewBinding {
    @NonNull
    @SuppressWarnings("NullableProblems")
    public final FrameLayout rootView;
    public final FrameLayout root;

    public FrameOnlyBinding(
            @NonNull FrameLayout root
    ) {
        this.rootView = root;
        this.root = root;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }
}

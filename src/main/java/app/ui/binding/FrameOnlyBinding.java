package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for a layout that is only a FrameLayout. getRoot returns that frame.
 */
public final class FrameOnlyBinding implements ViewBinding {
    @NonNull
    @SuppressWarnings("NullableProblems")
    public final FrameLayout rootView;

    public FrameOnlyBinding(
            @NonNull FrameLayout rootView
    ) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }
}

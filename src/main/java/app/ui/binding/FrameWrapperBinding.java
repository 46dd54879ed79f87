/*
 * Wraps a FrameLayout root; the constructor also takes a second FrameLayout but keeps and returns
 * only the first.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class FrameWrapperBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    public FrameWrapperBinding(
            @NonNull FrameLayout rootView,
            @NonNull FrameLayout nestedRoot
    ) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }
}

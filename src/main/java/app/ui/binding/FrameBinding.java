/*
 * Minimal binding whose only exposed view is its root FrameLayout, returned by getRoot for callers
 * that just need the container to host other content.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class FrameBinding implements ViewBinding {

    @NonNull
    public final FrameLayout root;

    public FrameBinding(
            @NonNull FrameLayout root,
            @NonNull FrameLayout contentLayout) {
        this.root = root;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}

package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Linear frame layout bindings.
 */
public final class LinearFrameBinding implements ViewBinding {
    public final LinearLayout root;

    /**
     * Exposes only the LinearLayout root. The image and frame children are reached through it.
     */
    public LinearFrameBinding(LinearLayout root, View imageView, FrameLayout layout) {
        this.root = root;
    }

    @Override
    public View getRoot() {
        return this.root;
    }
}

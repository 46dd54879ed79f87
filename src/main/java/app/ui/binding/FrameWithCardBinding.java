package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Frame layout with an included layout binding.
 */
public final class FrameWithCardBinding implements ViewBinding {
    public final FrameLayout root;
    /**
     * cardView is a nested binding for an included layout, so its views are reached through it.
     */
    public final SearchContactBinding cardView;

    public FrameWithCardBinding(FrameLayout root, SearchContactBinding cardView) {
        this.root = root;
        this.cardView = cardView;
    }

    @Override
    public View getRoot() {
        return this.root;
    }
}

/*
 * Wraps a RelativeLayout root as a view binding; getRoot returns it.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class ImageRelativeBinding implements ViewBinding {

    public final RelativeLayout root;

    /**
     * Only root is kept in a field.
     */
    public ImageRelativeBinding(
            @NonNull RelativeLayout root,
            @Nullable ImageView ivAsk) {
        this.root = root;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }

}

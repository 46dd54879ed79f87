package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the icon and label of a ConstraintLayout item. It is built only through the constructor.
 */
public final class ConstraintItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView callIcon;

    @NonNull
    public final TextView callText;

    /**
     * callIcon comes from iconView and callText from labelText, so field names differ from
     * argument names.
     */
    public ConstraintItemBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull FrameLayout iconContainer,
            @NonNull ImageView iconView,
            @NonNull TextView labelText
    ) {
        this.rootView = rootView;
        this.callIcon = iconView;
        this.callText = labelText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }
}

/*
 * Wraps a layout whose root is a TextView, which getRoot returns.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class TextHolderBinding implements ViewBinding {
    @NonNull
    @SuppressWarnings("NullableProblems")
    public final TextView rootView;

    public TextHolderBinding(
            @NonNull TextView rootView,
            @NonNull TextView textView
    ) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }
}

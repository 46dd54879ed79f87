/*
 * Binding for a LinearLayout holding a divider view and a text label. dividerView is typed as a
 * plain View, so only generic View calls such as setVisibility apply to it without a cast; getRoot
 * returns the LinearLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LinearViewBinding implements ViewBinding {

    @NonNull
    public final LinearLayout root;

    @NonNull
    public final View dividerView;

    @NonNull
    public final TextView labelTv;

    public LinearViewBinding(
            @NonNull LinearLayout root,
            @NonNull View dividerView,
            @NonNull TextView labelTv) {
        this.root = root;
        this.dividerView = dividerView;
        this.labelTv = labelTv;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}

/*
 * Holds a RelativeLayout screen with a title TextView and two nested bindings, headerBinding and
 * footerBinding. Callers reach the views inside those two bindings through the bindings
 * themselves, not through fields here.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class RelativeHeaderBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final GoogleLoginBinding headerBinding;

    @NonNull
    public final ErrorStateBinding footerBinding;

    @NonNull
    public final TextView titleText;

    /**
     * Both nested bindings are arguments, so they must be built before this one.
     */
    public RelativeHeaderBinding(
            @NonNull RelativeLayout rootView,
            @NonNull TextView actionText,
            @NonNull TextView titleText,
            @NonNull TextView emptyText,
            @NonNull GoogleLoginBinding headerBinding,
            @NonNull ErrorStateBinding footerBinding
    ) {
        this.rootView = rootView;
        this.headerBinding = headerBinding;
        this.footerBinding = footerBinding;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }
}

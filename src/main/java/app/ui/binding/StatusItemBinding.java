/*
 * Holds a status row under a LinearLayout root: a left LinearLayout, a left icon, two TextViews
 * and two more ImageViews.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class StatusItemBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView firstText;

    @NonNull
    public final LinearLayout leftLayout;

    @NonNull
    public final ImageView leftIcon;

    @NonNull
    public final TextView lastText;

    @NonNull
    public final ImageView secondIcon;

    @NonNull
    public final ImageView thirdIcon;

    /**
     * The three ImageViews and the two TextViews are positional, and each field takes the argument
     * of the same name. A mix-up within either type compiles, so callers must keep this order.
     */
    public StatusItemBinding(
            @NonNull LinearLayout rootView,
            @NonNull LinearLayout leftLayout,
            @NonNull ImageView leftIcon,
            @NonNull TextView firstText,
            @NonNull ImageView secondIcon,
            @NonNull ImageView thirdIcon,
            @NonNull TextView lastText
    ) {
        this.rootView = rootView;
        this.leftLayout = leftLayout;
        this.leftIcon = leftIcon;
        this.firstText = firstText;
        this.secondIcon = secondIcon;
        this.thirdIcon = thirdIcon;
        this.lastText = lastText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }
}

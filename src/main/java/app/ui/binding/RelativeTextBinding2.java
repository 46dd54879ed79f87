/*
 * Holds three TextViews (title, subtitle and action) under a RelativeLayout root, which getRoot
 * returns.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class RelativeTextBinding2 implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final TextView actionText;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    /**
     * The arguments come in title, subtitle, action order, while the fields declare action first.
     * Each field takes the argument of the same name, so callers must follow the argument order.
     */
    public RelativeTextBinding2(
            @NonNull RelativeLayout rootView,
            @NonNull TextView titleText,
            @NonNull TextView subtitleText,
            @NonNull TextView actionText
    ) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.actionText = actionText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }
}

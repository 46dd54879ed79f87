/*
 * Holds one shipment row: a divider, an icon and four TextViews under a RelativeLayout root, which
 * getRoot returns.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ShipmentItemBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final View divider;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView timeText;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView statusText;

    @NonNull
    public final TextView subtitleText;

    /**
     * The four TextViews are passed positionally, so swapping any of title, subtitle, time and
     * status compiles and only shows as misplaced text; each field takes the argument of the same
     * name.
     */
    public ShipmentItemBinding(
            @NonNull RelativeLayout rootView,
            @NonNull View divider,
            @NonNull ImageView icon,
            @NonNull TextView titleText,
            @NonNull TextView subtitleText,
            @NonNull TextView timeText,
            @NonNull TextView statusText
    ) {
        this.rootView = rootView;
        this.divider = divider;
        this.icon = icon;
        this.timeText = timeText;
        this.titleText = titleText;
        this.statusText = statusText;
        // The argument order titleText, subtitleText, timeText, statusText differs from the field
        // declaration order.
        this.subtitleText = subtitleText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }
}

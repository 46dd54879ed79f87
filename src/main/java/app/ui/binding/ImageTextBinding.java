/*
 * Holds an icon, a title and a right-hand icon under a RelativeLayout. Each is reachable through
 * two field names: root matches rootView, iconView matches leftIcon and titleText matches
 * titleView, and both names point at the same view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ImageTextBinding implements ViewBinding {

    public final RelativeLayout rootView;

    public final ImageView leftIcon;
    public final TextView titleView;
    public final ImageView rightIcon;
    public final RelativeLayout root;
    public final ImageView iconView;
    public final TextView titleText;

    /**
     * This four-argument form fills both sets of names from the same three views; for example,
     * titleView and titleText both receive title.
     */
    public ImageTextBinding(
            @NonNull RelativeLayout rootView,
            @NonNull ImageView leftIcon,
            @NonNull TextView title,
            @NonNull ImageView rightIcon) {
        this.rootView = rootView;
        this.leftIcon = leftIcon;
        this.titleView = title;
        this.rightIcon = rightIcon;
        // The alias fields are set from the same arguments as their pairs, so the two can never
        // differ.
        this.root = rootView;
        this.iconView = leftIcon;
        this.titleText = title;
    }

    /**
     * Six views are accepted; the first ImageView and the last TextView are the icon and the title.
     * closeBtn and smallTextView are dropped; slopView is kept as rightIcon.
     */
    public ImageTextBinding(RelativeLayout root, ImageView touchingView, TextView closeBtn, ImageView slopView, TextView smallTextView, TextView textView) {
        this.rootView = root;
        this.leftIcon = touchingView;
        this.titleView = textView;
        this.rightIcon = slopView;
        this.root = root;
        this.iconView = touchingView;
        this.titleText = textView;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

}

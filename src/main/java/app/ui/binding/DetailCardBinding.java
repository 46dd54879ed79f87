/*
 * Holds the views of a card made of nested LinearLayouts: a header with a title, a body with an
 * icon and a value, and a footer with an action area and a caption. Every field is set once by the
 * constructor, and getRoot returns the outer LinearLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class DetailCardBinding implements ViewBinding {

    @NonNull
    public final LinearLayout root;

    @NonNull
    public final LinearLayout headerLl;

    @NonNull
    public final TextView titleTv;

    @NonNull
    public final LinearLayout bodyLl;

    @NonNull
    public final ImageView iconIv;

    @NonNull
    public final TextView valueTv;

    @NonNull
    public final LinearLayout footerLl;

    @NonNull
    public final LinearLayout actionLl;

    @NonNull
    public final TextView captionTv;

    public DetailCardBinding(
            @NonNull LinearLayout root,
            @NonNull LinearLayout headerLl,
            @NonNull TextView titleTv,
            @NonNull LinearLayout bodyLl,
            @NonNull FrameLayout iconFrame,
            @NonNull ImageView iconIv,
            @NonNull TextView valueTv,
            @NonNull LinearLayout footerLl,
            @NonNull LinearLayout actionLl,
            @NonNull TextView captionTv) {
        // Four LinearLayout arguments besides root (headerLl, bodyLl, footerLl, actionLl) and
        // three TextViews share their types, so swapping two of them in a call still compiles but
        // binds the wrong containers or texts.
        this.root = root;
        this.headerLl = headerLl;
        this.titleTv = titleTv;
        this.bodyLl = bodyLl;
        this.iconIv = iconIv;
        this.valueTv = valueTv;
        this.footerLl = footerLl;
        this.actionLl = actionLl;
        this.captionTv = captionTv;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}

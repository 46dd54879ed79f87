/*
 * Wraps the root of the fragment_tracking_map layout together with its default image and tips
 * text. inflate inflates that layout, optionally attaches it to the parent and delegates to bind,
 * which finds, casts and stores the views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.normebex.NormeBex.R;

/**
 * Holds the icon and label of a ConstraintLayout item. The tracking map page binds it from its layout.
 */
public final class ConstraintItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView trackingMapDefaultImg;

    @NonNull
    public final TextView trackingMapTipsTv;

    /**
     * trackingMapDefaultImg comes from iconView and trackingMapTipsTv from labelText, so field names differ from
     * argument names.
     */
    public ConstraintItemBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull FrameLayout iconContainer,
            @NonNull ImageView iconView,
            @NonNull TextView labelText
    ) {
        this.rootView = rootView;
        this.trackingMapDefaultImg = iconView;
        this.trackingMapTipsTv = labelText;
    }

    @NonNull
    public static ConstraintItemBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is passed so that the root's layout params resolve, but attachToRoot is
        // false, so inflate returns the inflated root rather than the parent. If attachToParent is
        // true and parent is null, addView throws NullPointerException.
        View root = inflater.inflate(R.layout.fragment_tracking_map, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ConstraintItemBinding bind(@NonNull View rootView) {
        // Each result is cast without a null check: a missing ID yields a null field, while a view
        // of the wrong type throws ClassCastException. The layout's root must be a
        // ConstraintLayout.
        return new ConstraintItemBinding((ConstraintLayout) rootView,
                (FrameLayout) rootView.findViewById(R.id.tracking_map_container),
                (ImageView) rootView.findViewById(R.id.tracking_map_default_img),
                (TextView) rootView.findViewById(R.id.tracking_map_tips_tv));
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }
}

/*
 * Holds typed references to the eight views of the center_toolbar layout. inflate adds the
 * layout's views directly into the given parent and then binds from that parent, so the parent
 * becomes the root. bind looks up each id under a root and throws at the first id it cannot find.
 * getRoot returns the ViewGroup that was passed in, not a view from the layout.
 */
package lib.app.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.normebex.NormeBex.R;

/**
 * Binding of layout center_toolbar, a merge layout inflated into the CenterToolbar itself.
 */
public final class CenterToolbarBinding implements ViewBinding {
    @NonNull
    private final ViewGroup rootView;
    @NonNull
    public final ImageView backIv;
    @NonNull
    public final LinearLayout centerContainerLl;
    @NonNull
    public final ImageView centerIv;
    @NonNull
    public final View divider;
    @NonNull
    public final LinearLayout menuLayout;
    @NonNull
    public final LinearLayout rightLayout;
    @NonNull
    public final TextView rightTv;
    @NonNull
    public final TextView titleTv;

    private CenterToolbarBinding(@NonNull ViewGroup rootView, @NonNull ImageView backIv,
                                 @NonNull LinearLayout centerContainerLl, @NonNull ImageView centerIv,
                                 @NonNull View divider, @NonNull LinearLayout menuLayout,
                                 @NonNull LinearLayout rightLayout, @NonNull TextView rightTv,
                                 @NonNull TextView titleTv) {
        this.rootView = rootView;
        this.backIv = backIv;
        this.centerContainerLl = centerContainerLl;
        this.centerIv = centerIv;
        this.divider = divider;
        this.menuLayout = menuLayout;
        this.rightLayout = rightLayout;
        this.rightTv = rightTv;
        this.titleTv = titleTv;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static CenterToolbarBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Attached to parent because a merge layout has no root of its own; its children become
        // the parent's children, which is why bind receives the parent.
        inflater.inflate(R.layout.center_toolbar, parent);
        return bind(parent);
    }

    @NonNull
    public static CenterToolbarBinding bind(@NonNull View rootView) {
        // Order matters: the constructor call below reads the views by their position in this
        // array, so adding a view means changing both lists together.
        int[] ids = {R.id.back_iv, R.id.center_container_ll, R.id.center_iv, R.id.divider,
                R.id.menu_layout, R.id.right_layout, R.id.right_tv, R.id.title_tv};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = rootView.findViewById(ids[i]);
            if (views[i] == null) {
                // Stops at the first missing id and names its resource, so a layout without
                // title_tv fails here instead of later through a null view.
                throw new NullPointerException("Missing required view with ID: "
                        .concat(rootView.getResources().getResourceName(ids[i])));
            }
        }
        // The casts throw ClassCastException if the view at an id has a different type, and
        // rootView must itself be a ViewGroup.
        return new CenterToolbarBinding((ViewGroup) rootView, (ImageView) views[0],
                (LinearLayout) views[1], (ImageView) views[2], views[3], (LinearLayout) views[4],
                (LinearLayout) views[5], (TextView) views[6], (TextView) views[7]);
    }
}

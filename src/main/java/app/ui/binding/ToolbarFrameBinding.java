/*
 * Inflates a toolbar layout with two text views and a frame under a LinearLayout root, and keeps
 * the toolbar and the texts as fields. inflate finds each child by id without null checks, so a
 * missing id leaves its field null rather than throwing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import com.normebex.NormeBex.R;

public final class ToolbarFrameBinding implements ViewBinding {

    public final LinearLayout rootView;
    public final Toolbar toolbar;
    public final TextView titleView;
    public final TextView subtitleView;

    /**
     * frameLayout is accepted but kept in no field.
     */
    public ToolbarFrameBinding(
            @NonNull LinearLayout rootView,
            @Nullable TextView subtitle,
            @NonNull TextView title,
            @NonNull FrameLayout frameLayout,
            @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.titleView = subtitle;
        this.subtitleView = title;
        this.toolbar = toolbar;
    }

    /** Binding of activity_choose_service: the toolbar with the box and envelope tabs over the page frame. */
    public static ToolbarFrameBinding inflate(LayoutInflater inflater) {
        // Inflating with a null root means the layout's own root LayoutParams are not applied
        // until the view is added to a parent.
        LinearLayout root = (LinearLayout) inflater.inflate(R.layout.activity_choose_service, null, false);
        return new ToolbarFrameBinding(root, root.findViewById(R.id.box_tv), root.findViewById(R.id.envelope_tv),
                root.findViewById(R.id.fl), root.findViewById(R.id.toolbar));
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

}

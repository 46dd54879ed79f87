/*
 * Inflates a layout of a toolbar and two text views under a LinearLayout root, and keeps them as
 * fields. Lookups in inflate have no null checks, so a missing id leaves its field null instead of
 * raising an error.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.normebex.NormeBex.R;

public final class ToolbarTextBinding implements ViewBinding {

    public final LinearLayout rootView;
    public final Toolbar toolbar;
    public final TextView titleView;
    public final TextView subtitleView;

    public ToolbarTextBinding(
            @NonNull LinearLayout rootView,
            @Nullable TextView subtitle,
            @NonNull TextView title,
            @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.titleView = subtitle;
        this.subtitleView = title;
        this.toolbar = toolbar;
    }

    /** A toolbar over a text and an action under it (DeleteAccountActivity). */
    @NonNull
    public static ToolbarTextBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent passed, the root's layout params from the XML are not used; the container
        // decides them when it adds the view.
        LinearLayout root = (LinearLayout) inflater.inflate(R.layout.toolbar_text, null, false);
        return new ToolbarTextBinding(root, root.findViewById(R.id.toolbar_text_title_tv),
                root.findViewById(R.id.toolbar_text_action_tv), root.findViewById(R.id.toolbar));
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

}

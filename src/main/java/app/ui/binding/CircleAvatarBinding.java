/*
 * Wraps a selectable email row. inflate builds the view tree from its layout, optionally attaches
 * it to a parent, then looks up the name text, avatar image and badge by ID and stores them in
 * final fields. Callers fill the row through those fields and place it through getRoot.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.hdodenhof.circleimageview.CircleImageView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.normebex.NormeBex.R;

public final class CircleAvatarBinding implements ViewBinding {

    @NonNull
    public final LinearLayout root;

    @NonNull
    public final TextView nameTv;

    @NonNull
    public final CircleImageView avatarCiv;

    @NonNull
    public final ImageView badgeIv;

    public CircleAvatarBinding(
            @NonNull LinearLayout root,
            @NonNull TextView nameTv,
            @NonNull CircleImageView avatarCiv,
            @NonNull ImageView badgeIv) {
        this.root = root;
        this.nameTv = nameTv;
        this.avatarCiv = avatarCiv;
        this.badgeIv = badgeIv;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    /** Inflates layout_select_email_address_item (a selectable email row). */
    @NonNull
    public static CircleAvatarBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false and then calling addView keeps the returned view as
        // the layout's own top view, which the LinearLayout cast below relies on; inflating
        // attached would return the parent instead.
        View rootView = inflater.inflate(R.layout.layout_select_email_address_item, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return new CircleAvatarBinding((LinearLayout) rootView, rootView.findViewById(R.id.name_tv),
                rootView.findViewById(R.id.avatar_civ), rootView.findViewById(R.id.badge_iv));
    }
}

/*
 * Holds direct references to the views of a row with a circular avatar image and two text lines,
 * so callers reach them without repeated lookups; the root RelativeLayout is what the binding
 * hands back as its root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import de.hdodenhof.circleimageview.CircleImageView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class AvatarRowBinding implements ViewBinding {

    @NonNull
    public final RelativeLayout root;

    @NonNull
    public final CircleImageView avatarCiv;

    @NonNull
    public final TextView nameTv;

    @NonNull
    public final TextView detailTv;

    public AvatarRowBinding(
            @NonNull RelativeLayout root,
            @NonNull CircleImageView avatarCiv,
            @NonNull TextView nameTv,
            @NonNull TextView detailTv,
            @NonNull RelativeLayout footerLayout) {
        this.root = root;
        this.avatarCiv = avatarCiv;
        this.nameTv = nameTv;
        this.detailTv = detailTv;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Returns the same RelativeLayout passed in as root, so attaching it to a parent attaches
        // the whole row.
        return root;
    }
}

package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.hdodenhof.circleimageview.CircleImageView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class CircleAvatarBinding implements ViewBinding {

    @NonNull
    public final LinearLayout root;

    @NonNull
    public final TextView nameTv;

    @NonNull
    public final CircleImageView avatarCiv;

    @NonNull
    public final ImageView badgeIv;

    /**
     * Every argument is stored, and nothing passed in is dropped.
     */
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
        // The LinearLayout root, not the avatar, is the view callers attach.
        return root;
    }
}

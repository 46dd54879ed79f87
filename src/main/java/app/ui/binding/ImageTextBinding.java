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

    public ImageTextBinding(
            @NonNull RelativeLayout rootView,
            @NonNull ImageView leftIcon,
            @NonNull TextView title,
            @NonNull ImageView rightIcon) {
        this.rootView = rootView;
        this.leftIcon = leftIcon;
        this.titleView = title;
        this.rightIcon = rightIcon;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

}

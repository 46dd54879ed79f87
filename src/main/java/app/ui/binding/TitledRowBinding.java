/*
 * Binding for a RelativeLayout row with a title and a subtitle text. Both are TextViews, so the
 * constructor's argument order alone decides which field each lands in; getRoot returns the row.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class TitledRowBinding implements ViewBinding {

    @NonNull
    public final RelativeLayout root;

    @NonNull
    public final TextView titleTv;

    @NonNull
    public final TextView subtitleTv;

    public TitledRowBinding(
            @NonNull RelativeLayout root,
            @NonNull TextView titleTv,
            @NonNull TextView subtitleTv) {
        this.root = root;
        this.titleTv = titleTv;
        this.subtitleTv = subtitleTv;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}

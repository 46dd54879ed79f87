/*
 * Binding for a LinearLayout row with a label text and a value text. Both are TextViews, so the
 * constructor's argument order alone decides which becomes labelTv and which becomes valueTv;
 * getRoot returns the row.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LabelPairBinding implements ViewBinding {

    @NonNull
    public final LinearLayout root;

    @NonNull
    public final TextView labelTv;

    @NonNull
    public final TextView valueTv;

    public LabelPairBinding(
            @NonNull LinearLayout root,
            @NonNull TextView labelTv,
            @NonNull TextView valueTv) {
        this.root = root;
        this.labelTv = labelTv;
        this.valueTv = valueTv;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}

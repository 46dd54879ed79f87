/*
 * Binding for a LinearLayout that holds a single text label; callers set text through labelTv and
 * attach the whole row through getRoot, which returns the LinearLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LabelBinding implements ViewBinding {

    @NonNull
    public final LinearLayout root;

    @NonNull
    public final TextView labelTv;

    public LabelBinding(
            @NonNull LinearLayout root,
            @NonNull TextView labelTv) {
        this.root = root;
        this.labelTv = labelTv;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}

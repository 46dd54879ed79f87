/*
 * Binds a TextView root and a second TextView; root and rootView hold the same view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class TextPairBinding implements ViewBinding {

    public final TextView rootView;
    public final TextView firstText;
    public final TextView root;

    /**
     * text is stored as firstText, and root fills both rootView and root.
     */
    public TextPairBinding(
            @NonNull TextView root,
            @NonNull TextView text) {
        this.rootView = root;
        this.firstText = text;
        this.root = root;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

}

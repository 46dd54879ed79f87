/*
 * Holds the translate row's views as found and passed in by the caller, with no lookup of its own,
 * so nothing here checks that translateButton and hintText sit under root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of layout_tracking_detail_translate_item: the translate row; the whole row is the button.
 */
public final class TranslateBinding implements ViewBinding {
    public final LinearLayout root;
    public final LinearLayout translateButton;
    public final TextView hintText;

    public TranslateBinding(LinearLayout root, LinearLayout translateButton, TextView hintText) {
        this.root = root;
        this.translateButton = translateButton;
        this.hintText = hintText;
    }

    @Override
    public View getRoot() {
        return root;
    }
}

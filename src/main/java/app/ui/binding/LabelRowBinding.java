/*
 * Pairs a label row's linear layout root with its single text view. Both come from the caller, and
 * getRoot returns the layout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * 标签行视图的 UI 绑定类。
 */
public final class LabelRowBinding implements ViewBinding {
    public final LinearLayout root;
    public final TextView text;

    public LabelRowBinding(LinearLayout root, TextView text) {
        this.root = root;
        this.text = text;
    }

    @Override
    public View getRoot() {
        return this.root;
    }
}

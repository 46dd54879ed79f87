/*
 * Inflates layout_margin_item_space and optionally adds it to a parent. Its root is the only view
 * the binding holds.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.normebex.NormeBex.R;

import java.util.Objects;

/**
 * 带有边距的项目空间的 UI 绑定类。
 */
public final class MarginItemSpaceBinding implements ViewBinding {
    public final View root;

    public MarginItemSpaceBinding(View rootView) {
        this.root = rootView;
    }

    public static MarginItemSpaceBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToRoot) {
        View rootView = inflater.inflate(R.layout.layout_margin_item_space, parent, false);
        if (attachToRoot) {
            parent.addView(rootView);
        }
        // This check runs after the optional addView, so it guards only the constructor, not the
        // addView call. A null root throws NullPointerException with the message rootView.
        Objects.requireNonNull(rootView, "rootView");
        return new MarginItemSpaceBinding(rootView);
    }

    @Override
    public View getRoot() {
        return this.root;
    }
}

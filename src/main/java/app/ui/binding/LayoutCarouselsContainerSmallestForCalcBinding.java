/*
 * Inflates the smallest carousel container layout, alongside the default and small variants, and
 * wraps its LinearLayout root for measuring.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.normebex.NormeBex.R;

/**
 * Inflates layout_carousels_container_smallest_for_calc, used only to measure the carousel's height.
 */
public final class LayoutCarouselsContainerSmallestForCalcBinding implements ViewBinding {
    public final LinearLayout root;

    public LayoutCarouselsContainerSmallestForCalcBinding(LinearLayout root) {
        this.root = root;
    }

    public static LayoutCarouselsContainerSmallestForCalcBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToRoot) {
        View rootView = inflater.inflate(R.layout.layout_carousels_container_smallest_for_calc, parent, false);
        // addView runs only when attachToRoot is true, after inflating without attaching. A null
        // parent works when attachToRoot is false, because LayoutInflater.inflate accepts a null
        // root.
        if (attachToRoot) {
            parent.addView(rootView);
        }
        return new LayoutCarouselsContainerSmallestForCalcBinding((LinearLayout) rootView);
    }

    @Override
    public View getRoot() {
        return root;
    }
}

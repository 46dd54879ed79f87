/*
 * Stores the views of the single input layout so the owning view reaches them by field. Because
 * the layout is a merge, the root is the parent ViewGroup it was inflated into, and getRoot
 * returns that parent rather than a view of the layout.
 */
package app.base.ui.databinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Views of layout layout_single_input_view, a merge layout inflated into the SingleInputLayout
 * that builds this binding.
 */
public final class LayoutSingleInputViewBinding implements ViewBinding {
    /**
     * Private, so callers reach the root only through getRoot.
     */
    @NonNull
    private final ViewGroup rootView;
    @NonNull
    public final EditText inputEt;
    @NonNull
    public final LinearLayout inputLayout;
    @NonNull
    public final LinearLayout menuLayout;
    @NonNull
    public final TextView tipsTv;

    /**
     * The caller finds and passes every view. The binding does no lookup or check of its own.
     */
    public LayoutSingleInputViewBinding(@NonNull ViewGroup rootView, @NonNull EditText inputEt,
                                        @NonNull LinearLayout inputLayout, @NonNull LinearLayout menuLayout,
                                        @NonNull TextView tipsTv) {
        this.rootView = rootView;
        this.inputEt = inputEt;
        this.inputLayout = inputLayout;
        this.menuLayout = menuLayout;
        this.tipsTv = tipsTv;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}

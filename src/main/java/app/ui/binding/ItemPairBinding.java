/*
 * Combines two nested holders under one LinearLayout: firstHolder of type ItemHolder and
 * secondHolder of type ActionHolder. Callers reach each part's views through those objects, while
 * getRoot returns the shared container.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemPairBinding implements ViewBinding {

    @NonNull
    public final LinearLayout root;

    @NonNull
    public final ItemHolder firstHolder;

    @NonNull
    public final ActionHolder secondHolder;

    public ItemPairBinding(
            @NonNull LinearLayout root,
            @NonNull ItemHolder firstHolder,
            @NonNull ActionHolder secondHolder) {
        this.root = root;
        this.firstHolder = firstHolder;
        this.secondHolder = secondHolder;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}

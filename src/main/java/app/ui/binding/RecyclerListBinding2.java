/*
 * Binding for a LinearLayout holding a RecyclerView and a nested CommonToolbarBinding stored as
 * emptyHolder. The nested binding's views are reached through its own fields, and getRoot returns
 * the LinearLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class RecyclerListBinding2 implements ViewBinding {

    @NonNull
    public final LinearLayout root;

    @NonNull
    public final RecyclerView listRv;

    @NonNull
    public final CommonToolbarBinding emptyHolder;

    public RecyclerListBinding2(
            @NonNull LinearLayout root,
            @NonNull RecyclerView listRv,
            @NonNull View headerView,
            @NonNull CommonToolbarBinding emptyHolder) {
        this.root = root;
        this.listRv = listRv;
        this.emptyHolder = emptyHolder;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}

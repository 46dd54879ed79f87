/*
 * Pairs two RecyclerViews where the outer one is also the binding's root, so getRoot returns a
 * list rather than a plain layout container, and secondaryRv is a second list reached through the
 * same object.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class DualRecyclerBinding implements ViewBinding {

    @NonNull
    public final RecyclerView root;

    @NonNull
    public final RecyclerView secondaryRv;

    public DualRecyclerBinding(
            @NonNull RecyclerView root,
            @NonNull RecyclerView secondaryRv) {
        this.root = root;
        this.secondaryRv = secondaryRv;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}

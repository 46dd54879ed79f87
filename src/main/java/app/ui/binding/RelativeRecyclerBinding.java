/*
 * Holds a recycler view and its content layout under a RelativeLayout root, exposed as fields for
 * direct access.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class RelativeRecyclerBinding implements ViewBinding {

    public final RelativeLayout rootView;
    public final RelativeLayout contentLayout;
    public final RecyclerView recyclerView;

    /**
     * cover may be null and is not kept. The two stored children are non-null, so recyclerView and
     * contentLayout need no null checks.
     */
    public RelativeRecyclerBinding(
            @NonNull RelativeLayout rootView,
            @Nullable View cover,
            @NonNull RelativeLayout contentLayout,
            @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.recyclerView = recyclerView;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

}

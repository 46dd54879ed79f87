/*
 * Holds a panel under a RelativeLayout root: a recycler view, an anchor view, two relative
 * layouts, a linear layout and a nested shimmer binding. getRoot returns that root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class RecyclerPanelBinding implements ViewBinding {

    public final RelativeLayout rootView;
    public final RecyclerView recyclerView;
    public final View anchorView;
    public final RelativeLayout firstRelative;
    public final ShimmerBinding shimmerBinding;
    public final RelativeLayout secondRelative;
    public final LinearLayout linearLayout;

    /**
     * Takes nine arguments in layout order. cover, which may be null, and the ImageView ivLoy are
     * accepted but kept in no field. Every stored argument is marked non-null, so the fields can
     * be used without null checks as long as callers honour the annotations.
     */
    public RecyclerPanelBinding(
            @NonNull RelativeLayout rootView,
            @NonNull RecyclerView recyclerView,
            @Nullable View cover,
            @NonNull View anchorView,
            @NonNull LinearLayout linearLayout,
            @NonNull ImageView ivLoy,
            @NonNull RelativeLayout firstRelative,
            @NonNull RelativeLayout secondRelative,
            @NonNull ShimmerBinding shimmerBinding) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.anchorView = anchorView;
        this.linearLayout = linearLayout;
        this.firstRelative = firstRelative;
        this.secondRelative = secondRelative;
        this.shimmerBinding = shimmerBinding;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

}

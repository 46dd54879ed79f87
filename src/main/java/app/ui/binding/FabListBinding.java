/*
 * Holds the views of a refreshable list screen with a floating add button: a RelativeLayout root,
 * a SwipeRefreshLayout, a RecyclerView and the button. Callers attach refresh and click handlers
 * through these fields, and getRoot returns the RelativeLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import androidx.viewbinding.ViewBinding;

public final class FabListBinding implements ViewBinding {

    @NonNull
    public final RelativeLayout root;

    @NonNull
    public final FloatingActionButton addFab;

    @NonNull
    public final RecyclerView listRv;

    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    public FabListBinding(
            @NonNull RelativeLayout root,
            @NonNull View headerView,
            @NonNull FloatingActionButton addFab,
            @NonNull RecyclerView listRv,
            @NonNull SwipeRefreshLayout refreshLayout) {
        // root is kept alongside the child views so getRoot can hand the whole screen to an
        // activity or fragment as its content.
        this.root = root;
        this.addFab = addFab;
        this.listRv = listRv;
        this.refreshLayout = refreshLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}

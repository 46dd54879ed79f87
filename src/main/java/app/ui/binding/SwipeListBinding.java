/*
 * Holds a list screen inside a FrameLayout root: another FrameLayout stored as emptyFl, a
 * RecyclerView and a SwipeRefreshLayout, all set once by the constructor. getRoot returns the
 * outer FrameLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

public final class SwipeListBinding implements ViewBinding {

    @NonNull
    public final FrameLayout root;

    @NonNull
    public final FrameLayout emptyFl;

    @NonNull
    public final RecyclerView listRv;

    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    public SwipeListBinding(
            @NonNull FrameLayout root,
            @NonNull FrameLayout emptyFl,
            @NonNull TextView hintTv,
            @NonNull RecyclerView listRv,
            @NonNull SwipeRefreshLayout refreshLayout) {
        // root and emptyFl share the FrameLayout type, so their order in the call decides which
        // one getRoot returns.
        this.root = root;
        this.emptyFl = emptyFl;
        this.listRv = listRv;
        this.refreshLayout = refreshLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}

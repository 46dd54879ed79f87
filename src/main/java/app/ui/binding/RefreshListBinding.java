package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

public final class RefreshListBinding implements ViewBinding {

    @NonNull
    public final SwipeRefreshLayout root;

    @NonNull
    public final View emptyView;

    @NonNull
    public final ImageView iconIv;

    /**
     * toolbarHolder and footerHolder are nested bindings, not Views.
     */
    @NonNull
    public final ProgressBarBinding toolbarHolder;

    @NonNull
    public final RecyclerView listRv;

    /**
     * root and refreshLayout are both SwipeRefreshLayouts. The constructor order alone tells them
     * apart, and nothing here checks that they differ.
     */
    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    @NonNull
    public final EmptyStateBinding footerHolder;

    /**
     * Every argument is stored.
     */
    public RefreshListBinding(
            @NonNull SwipeRefreshLayout root,
            @NonNull View emptyView,
            @NonNull ImageView iconIv,
            @NonNull ProgressBarBinding toolbarHolder,
            @NonNull RecyclerView listRv,
            @NonNull SwipeRefreshLayout refreshLayout,
            @NonNull EmptyStateBinding footerHolder) {
        this.root = root;
        this.emptyView = emptyView;
        this.iconIv = iconIv;
        this.toolbarHolder = toolbarHolder;
        this.listRv = listRv;
        this.refreshLayout = refreshLayout;
        this.footerHolder = footerHolder;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}

/*
 * Holds the shipment list screen: a SwipeRefreshLayout, a RecyclerView, a search EditText, a back
 * icon and title, empty and bottom FrameLayouts, a footer, and an embedded LoadingStateBinding for
 * the loading views. getRoot returns the outer LinearLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

public final class ShipmentListBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    @NonNull
    public final RecyclerView listView;

    /**
     * This is a nested binding, so its views are reached as loadingBinding.progressBar and
     * loadingBinding.messageText, and it must be built before this binding.
     */
    @NonNull
    public final LoadingStateBinding loadingBinding;

    @NonNull
    public final LinearLayout footerLayout;

    @NonNull
    public final EditText searchInput;

    @NonNull
    public final FrameLayout bottomContainer;

    @NonNull
    public final ImageView backIcon;

    @NonNull
    public final FrameLayout emptyContainer;

    @NonNull
    public final TextView titleText;

    /**
     * The arguments follow a different order from the fields. emptyContainer and bottomContainer
     * are both FrameLayouts, and titleLayout and footerLayout are both LinearLayouts, so swapping
     * either pair compiles without error.
     */
    public ShipmentListBinding(
            @NonNull LinearLayout rootView,
            @NonNull FrameLayout emptyContainer,
            @NonNull RecyclerView listView,
            @NonNull SwipeRefreshLayout refreshLayout,
            @NonNull LoadingStateBinding loadingBinding,
            @NonNull ImageView backIcon,
            @NonNull LinearLayout titleLayout,
            @NonNull TextView titleText,
            @NonNull FrameLayout bottomContainer,
            @NonNull EditText searchInput,
            @NonNull LinearLayout footerLayout
    ) {
        this.rootView = rootView;
        this.emptyContainer = emptyContainer;
        this.listView = listView;
        this.refreshLayout = refreshLayout;
        this.loadingBinding = loadingBinding;
        this.backIcon = backIcon;
        this.titleText = titleText;
        this.bottomContainer = bottomContainer;
        this.searchInput = searchInput;
        this.footerLayout = footerLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }
}

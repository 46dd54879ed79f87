/*
 * Builds the tracking list tab. inflate creates the view tree and delegates to bind, which finds
 * the divider, shadow image, past-shipments section, RecyclerView and empty-state section by ID,
 * wraps the two sections in their own bindings and returns everything in one object. A missing ID
 * stops the lookup chain and raises an exception naming that ID. getRoot returns the
 * SwipeRefreshLayout the layout is built on.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.normebex.NormeBex.R;

public final class RefreshListBinding implements ViewBinding {

    @NonNull
    public final SwipeRefreshLayout root;

    @NonNull
    public final View titleDividerView;

    @NonNull
    public final ImageView titleShadowIv;

    /**
     * viewPastShipmentsLayout and trackingEmptyLayout are nested bindings, not Views.
     */
    @NonNull
    public final PastShipmentBinding viewPastShipmentsLayout;

    @NonNull
    public final RecyclerView trackingRcv;

    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    @NonNull
    public final EmptyStateBinding trackingEmptyLayout;

    public RefreshListBinding(
            @NonNull SwipeRefreshLayout root,
            @NonNull View titleDividerView,
            @NonNull ImageView titleShadowIv,
            @NonNull PastShipmentBinding viewPastShipmentsLayout,
            @NonNull RecyclerView trackingRcv,
            @NonNull SwipeRefreshLayout refreshLayout,
            @NonNull EmptyStateBinding trackingEmptyLayout) {
        this.root = root;
        this.titleDividerView = titleDividerView;
        this.titleShadowIv = titleShadowIv;
        this.viewPastShipmentsLayout = viewPastShipmentsLayout;
        this.trackingRcv = trackingRcv;
        this.refreshLayout = refreshLayout;
        this.trackingEmptyLayout = trackingEmptyLayout;
    }

    @NonNull
    public static RefreshListBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating unattached and then adding by hand keeps root as the layout's own top view,
        // which bind needs because it casts that view to SwipeRefreshLayout.
        View root = inflater.inflate(R.layout.fragment_tracking_list_tab, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView is the SwipeRefreshLayout itself, so root and refreshLayout are the same view.
     */
    @NonNull
    public static RefreshListBinding bind(@NonNull View rootView) {
        int id = R.id.title_divider_view;
        View titleDividerView = rootView.findViewById(id);
        // Each lookup runs only after the previous one succeeded, so id ends up as the first
        // missing view; for example, with tracking_rcv absent the exception names tracking_rcv,
        // and the empty layout is never searched.
        if (titleDividerView != null) {
            id = R.id.title_shadow_iv;
            ImageView titleShadowIv = rootView.findViewById(id);
            if (titleShadowIv != null) {
                id = R.id.view_past_shipments_layout;
                View pastShipments = rootView.findViewById(id);
                if (pastShipments != null) {
                    id = R.id.tracking_rcv;
                    RecyclerView trackingRcv = rootView.findViewById(id);
                    if (trackingRcv != null) {
                        id = R.id.tracking_empty_layout;
                        View emptyLayout = rootView.findViewById(id);
                        if (emptyLayout != null) {
                            // The cast sits after all lookups, so a root of another type throws
                            // ClassCastException only once every child has been found.
                            SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) rootView;
                            // PastShipmentBinding.bind and EmptyStateBinding.bind run here, only
                            // after every ID check in this method has passed.
                            return new RefreshListBinding(refreshLayout, titleDividerView, titleShadowIv,
                                    PastShipmentBinding.bind(pastShipments), trackingRcv, refreshLayout,
                                    EmptyStateBinding.bind(emptyLayout));
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}

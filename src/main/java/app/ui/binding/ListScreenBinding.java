/*
 * Holds the views of a searchable list screen: a search bar made of an input field, a clear
 * control and their container, a cancel text, a shadow image, a RecyclerView and a nested binding
 * for the list's state layout. All of them are set once by the constructor, and getRoot returns
 * the outer LinearLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class ListScreenBinding implements ViewBinding {

    @NonNull
    public final LinearLayout root;

    @NonNull
    public final FrameLayout searchInputClearFl;

    @NonNull
    public final EditText searchInputEt;

    @NonNull
    public final RelativeLayout searchInputRl;

    @NonNull
    public final TextView titleCancelTv;

    /**
     * titleShadowIv and searchIconIv are both ImageViews, so the constructor order alone keeps them apart.
     */
    @NonNull
    public final ImageView titleShadowIv;

    @NonNull
    public final RecyclerView trackingListRcv;

    /**
     * trackingStateLayout is a whole binding rather than a View, so its child views are reached
     * through that binding's own fields instead of directly from this one.
     */
    @NonNull
    public final SearchTrackingBinding trackingStateLayout;

    /**
     * searchIconIv is the only argument not stored, so it cannot be reached through this binding.
     */
    public ListScreenBinding(
            @NonNull LinearLayout root,
            @NonNull ImageView searchIconIv,
            @NonNull FrameLayout searchInputClearFl,
            @NonNull EditText searchInputEt,
            @NonNull RelativeLayout searchInputRl,
            @NonNull TextView titleCancelTv,
            @NonNull ImageView titleShadowIv,
            @NonNull RecyclerView trackingListRcv,
            @NonNull SearchTrackingBinding trackingStateLayout) {
        this.root = root;
        this.searchInputClearFl = searchInputClearFl;
        this.searchInputEt = searchInputEt;
        this.searchInputRl = searchInputRl;
        this.titleCancelTv = titleCancelTv;
        this.titleShadowIv = titleShadowIv;
        this.trackingListRcv = trackingListRcv;
        this.trackingStateLayout = trackingStateLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}

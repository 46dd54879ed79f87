/*
 * Builds the tracking list screen binding. bind looks up each child by id, hands the two included
 * sub-layouts to their own bind methods, and passes all results to the constructor. inflate
 * creates the view tree first and then delegates to bind, so both routes fill the same fields the
 * same way.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.ui.binding2.LoadingBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.normebex.NormeBex.R;

/**
 * 主要选项卡布局的 UI 绑定类。
 */
public final class LayoutNewTrackingListFragmentBinding implements ViewBinding {
    /**
     * The screen's root. bind casts the given view to ConstraintLayout, so any other root type
     * throws ClassCastException.
     */
    public final ConstraintLayout root;
    public final FrameLayout containerFl;
    /**
     * loadingLayout and trackingTitleLl are nested bindings for included layouts, so their views
     * are reached through them.
     */
    public final LoadingBinding loadingLayout;
    public final TextView selectedNumberTv;
    public final RelativeLayout selectedRl;
    public final TabLayout tabLayout;
    public final RelativeLayout tabLayoutRl;
    public final FloatingActionButton trackingFab;
    public final TrackingHeaderBinding trackingTitleLl;

    /**
     * Arguments are positional. selectedNumberTv and imageView are both TextView, and selectedRl and
     * tabLayoutRl are both RelativeLayout, so a swap compiles but binds the wrong view.
     */
    public LayoutNewTrackingListFragmentBinding(ConstraintLayout root, FrameLayout containerFl,
                           LoadingBinding loadingLayout, TextView selectedNumberTv,
                           RelativeLayout selectedRl, TextView imageView, TabLayout tabLayout, RelativeLayout tabLayoutRl,
                           FloatingActionButton trackingFab, TrackingHeaderBinding trackingTitleLl) {
        this.root = root;
        this.containerFl = containerFl;
        this.loadingLayout = loadingLayout;
        this.selectedNumberTv = selectedNumberTv;
        this.selectedRl = selectedRl;
        this.tabLayout = tabLayout;
        this.tabLayoutRl = tabLayoutRl;
        this.trackingFab = trackingFab;
        this.trackingTitleLl = trackingTitleLl;
    }

    /**
     * Inflates without attaching so parent lends layout params, adds the view by hand when asked,
     * and then binds. The lookups run on the same tree whether or not the view was attached.
     */
    public static LayoutNewTrackingListFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_new_tracking_list_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * None of these lookups is checked: findViewById returns null for a missing id, and that null
     * goes straight into the matching field or into the nested bind call. The arguments must line
     * up with the constructor's positions, including the null in the sixth slot.
     */
    public static LayoutNewTrackingListFragmentBinding bind(View root) {
        return new LayoutNewTrackingListFragmentBinding((ConstraintLayout) root,
                root.findViewById(R.id.container_fl),
                LoadingBinding.bind(root.findViewById(R.id.loading_layout)),
                root.findViewById(R.id.selected_number_tv),
                root.findViewById(R.id.selected_rl),
                null,
                root.findViewById(R.id.tab_layout),
                root.findViewById(R.id.tab_layout_rl),
                root.findViewById(R.id.tracking_fab),
                TrackingHeaderBinding.bind(root.findViewById(R.id.tracking_title_ll)));
    }

    @Override
    public View getRoot() {
        return this.root;
    }
}

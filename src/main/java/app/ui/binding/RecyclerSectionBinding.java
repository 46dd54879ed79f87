/*
 * Pairs a recycler view with a nested search-tracking binding, which holds a progress bar and a
 * text, under a RelativeLayout root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class RecyclerSectionBinding implements ViewBinding {

    public final RelativeLayout rootView;
    public final SearchTrackingBinding stateLayout;
    public final RecyclerView regionRcv;

    /**
     * recyclerView comes before includedBinding here (fields regionRcv and stateLayout), unlike the field order.
     */
    public RecyclerSectionBinding(
            @NonNull RelativeLayout rootView,
            @Nullable View empty,
            @NonNull RecyclerView recyclerView,
            @NonNull SearchTrackingBinding includedBinding) {
        // empty may be null and is kept in no field. stateLayout gives access to the nested views,
        // for example stateLayout.searchTrackingPb.
        this.rootView = rootView;
        this.regionRcv = recyclerView;
        this.stateLayout = includedBinding;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

}

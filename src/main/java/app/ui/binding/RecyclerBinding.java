/*
 * Pairs a FrameLayout root with a RecyclerView, so the host can set up the list through listView
 * and attach the frame through getRoot.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class RecyclerBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final RecyclerView listView;

    public RecyclerBinding(
            @NonNull FrameLayout rootView,
            @NonNull RecyclerView listView
    ) {
        this.rootView = rootView;
        this.listView = listView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }
}

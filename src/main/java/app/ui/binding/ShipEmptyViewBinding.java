/*
 * Inflates the adapter_ship_empty_view layout and binds its tip TextView. The RelativeLayout root
 * is stored both as rootView and as emptyContainer.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.normebex.NormeBex.R;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class ShipEmptyViewBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout emptyContainer;

    @NonNull
    public final TextView emptyText;

    public ShipEmptyViewBinding(
            @NonNull RelativeLayout rootView,
            @NonNull RelativeLayout root,
            @NonNull TextView tipTv
    ) {
        this.rootView = rootView;
        this.emptyContainer = root;
        this.emptyText = tipTv;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ShipEmptyViewBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        int id;

        // attachToRoot false makes inflate return the inflated view rather than the parent; it is
        // added to parent by hand just below when asked. A null parent with attachToParent true
        // throws at addView.
        View view = inflater.inflate(R.layout.adapter_ship_empty_view, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }

        // The cast requires the layout's root to be a RelativeLayout.
        RelativeLayout root = (RelativeLayout) view;

        id = R.id.empty_tv;
        TextView emptyTv = view.findViewById(id);
        if (emptyTv != null) {
            // root and the first argument are the same cast view, so emptyContainer and rootView
            // end up identical.
            return new ShipEmptyViewBinding((RelativeLayout) view, root, emptyTv);
        }

        // Reached only when empty_tv is missing; the message names that ID.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

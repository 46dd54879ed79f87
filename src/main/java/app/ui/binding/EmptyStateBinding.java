/*
 * Binds an already inflated empty-state view rather than inflating one. bind checks its three
 * required children in turn and builds the binding only when all are found; both the old and the
 * new layout are exposed to the caller.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.normebex.NormeBex.R;

/**
 * The empty state of a tracking list tab (layout empty_state): the old and the new empty
 * layout, and the description under the new one.
 */
public final class EmptyStateBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;
    @NonNull
    public final LinearLayout oldEmptyLayout;
    @NonNull
    public final LinearLayout newEmptyLayout;
    @NonNull
    public final TextView emptyDescTv;

    public EmptyStateBinding(@NonNull LinearLayout root, @NonNull LinearLayout oldEmptyLayout,
                             @NonNull LinearLayout newEmptyLayout, @NonNull TextView emptyDescTv) {
        this.root = root;
        this.oldEmptyLayout = oldEmptyLayout;
        this.newEmptyLayout = newEmptyLayout;
        this.emptyDescTv = emptyDescTv;
    }

    @NonNull
    public static EmptyStateBinding bind(@NonNull View rootView) {
        // id holds the id most recently looked up, so when the nested checks fall through, the
        // exception names the first missing view. For example, with old_empty_layout present and
        // new_empty_layout missing, id is new_empty_layout at the throw and empty_desc_tv is never
        // searched.
        int id = R.id.old_empty_layout;
        LinearLayout oldEmptyLayout = rootView.findViewById(id);
        if (oldEmptyLayout != null) {
            id = R.id.new_empty_layout;
            LinearLayout newEmptyLayout = rootView.findViewById(id);
            if (newEmptyLayout != null) {
                id = R.id.empty_desc_tv;
                TextView emptyDescTv = rootView.findViewById(id);
                if (emptyDescTv != null) {
                    // The root is cast to LinearLayout only after all three lookups succeed, so a
                    // wrong root type shows up as ClassCastException rather than as a missing-view
                    // error.
                    return new EmptyStateBinding((LinearLayout) rootView, oldEmptyLayout, newEmptyLayout, emptyDescTv);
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

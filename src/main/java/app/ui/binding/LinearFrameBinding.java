/*
 * Inflates activity_ship_detail and wraps its root linear layout, looking up the toolbar and the
 * fragment container beneath it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import com.normebex.NormeBex.R;

/**
 * Linear frame layout bindings.
 */
public final class LinearFrameBinding implements ViewBinding {
    public final LinearLayout root;

    public LinearFrameBinding(LinearLayout root, View imageView, FrameLayout layout) {
        this.root = root;
    }

    /**
     * Binding of activity_ship_detail: the toolbar and the fragment container under it.
     */
    public static LinearFrameBinding inflate(LayoutInflater inflater) {
        // With no parent, the root's layout_ attributes are not applied. The container lookup is
        // cast to FrameLayout, which throws if that ID belongs to another view type; a missing ID
        // yields null instead of an exception.
        LinearLayout root = (LinearLayout) inflater.inflate(R.layout.activity_ship_detail, null, false);
        return new LinearFrameBinding(root, root.findViewById(R.id.toolbar),
                (FrameLayout) root.findViewById(R.id.ship_detail_fragment_container));
    }

    @Override
    public View getRoot() {
        return this.root;
    }
}

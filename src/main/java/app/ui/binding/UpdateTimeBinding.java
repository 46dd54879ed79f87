/*
 * Holds the last-updated line's views as passed in by the caller; root and textView are both
 * TextViews, and getRoot returns root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of layout_tracking_detail_update_time_item: the last-updated line, a single TextView.
 */
public final class UpdateTimeBinding implements ViewBinding {
    public final TextView root;
    public final TextView textView;

    public UpdateTimeBinding(TextView root, TextView textView) {
        this.root = root;
        this.textView = textView;
    }

    @Override
    public View getRoot() {
        return root;
    }
}

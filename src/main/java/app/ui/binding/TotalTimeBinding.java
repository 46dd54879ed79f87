/*
 * Holds views of the total transit time row that the caller has already found and passes in; no
 * lookup happens here, and getRoot returns the outer LinearLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of layout_tracking_detail_total_transit_time_item: the total transit time line.
 */
public final class TotalTimeBinding implements ViewBinding {
    public final LinearLayout root;
    public final TextView textView;

    public TotalTimeBinding(LinearLayout root, LinearLayout layout, TextView textView) {
        this.root = root;
        this.textView = textView;
    }

    @Override
    public View getRoot() {
        return root;
    }
}

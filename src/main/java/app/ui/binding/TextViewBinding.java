/*
 * Inflates a layout made of a single TextView and wraps it as a view binding; the TextView is
 * itself the root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.normebex.NormeBex.R;

public final class TextViewBinding implements ViewBinding {
    public final TextView rootView;

    public TextViewBinding(@NonNull TextView rootView) {
        this.rootView = rootView;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    /** Inflates layout_select_email_header_item, whose text comes from the layout. */
    @NonNull
    public static TextViewBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false here keeps the returned view the TextView itself. When attaching, parent
        // must be non-null for addView.
        View rootView = inflater.inflate(R.layout.layout_select_email_header_item, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        // The cast fails if the layout root is not a TextView.
        return new TextViewBinding((TextView) rootView);
    }
}

/*
 * Inflates activity_search_zip_code and pairs its root frame layout with the binding built from
 * the included search_contact_layout view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;
import com.normebex.NormeBex.R;

/**
 * Frame layout with an included layout binding.
 */
public final class FrameWithCardBinding implements ViewBinding {
    public final FrameLayout root;
    public final SearchContactBinding content;

    public FrameWithCardBinding(FrameLayout root, SearchContactBinding cardView) {
        this.root = root;
        this.content = cardView;
    }

    /** Binding of activity_search_zip_code: the search card over the whole screen. */
    public static FrameWithCardBinding inflate(LayoutInflater inflater) {
        // Inflating with a null parent means the root's layout_ attributes are not applied, so the
        // code that attaches the root must supply its layout params. The cast requires a
        // FrameLayout root.
        FrameLayout root = (FrameLayout) inflater.inflate(R.layout.activity_search_zip_code, null, false);
        return new FrameWithCardBinding(root, SearchContactBinding.bind(root.findViewById(R.id.search_contact_layout)));
    }

    @Override
    public View getRoot() {
        return this.root;
    }
}

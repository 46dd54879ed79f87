/*
 * Binds a contact row. inflate builds the layout, optionally attaches it to the parent, checks
 * that its title container and content text exist, and stores the root RelativeLayout and the
 * content text.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.normebex.NormeBex.R;

public final class RelativeTextBinding3 implements ViewBinding {

    @NonNull
    public final RelativeLayout root;

    @NonNull
    public final TextView contentTv;

    public RelativeTextBinding3(
            @NonNull RelativeLayout root,
            @NonNull RelativeLayout titleLayout,
            @NonNull TextView contentTv) {
        this.root = root;
        this.contentTv = contentTv;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    @NonNull
    public static RelativeTextBinding3 inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with false and then calling addView keeps the returned view as the row's own
        // RelativeLayout, which the constructor call below casts.
        View view = inflater.inflate(R.layout.layout_contact_item, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        RelativeLayout titleLayout = view.findViewById(R.id.title_layout);
        TextView contentTv = view.findViewById(R.id.content_tv);
        // Both lookups run before the check. When both views are absent, the message names
        // title_layout, because the conditional tests that case first.
        if (titleLayout == null || contentTv == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + view.getResources().getResourceName(titleLayout == null ? R.id.title_layout : R.id.content_tv));
        }
        return new RelativeTextBinding3((RelativeLayout) view, titleLayout, contentTv);
    }
}

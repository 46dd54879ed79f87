/*
 * Inflates activity_courier_contact and binds its recycler list, search entry, frame, toolbar and
 * an included search binding under a RelativeLayout root. inflate looks children up by id and
 * casts them directly, with no missing-view check of its own. It hands the included layout to
 * SearchContactBinding.bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.normebex.NormeBex.R;

public final class WheelPickerBinding implements ViewBinding {

    public final RelativeLayout rootView;
    public final RecyclerView recyclerView;
    public final EditText editText;
    public final Toolbar toolbar;
    public final SearchContactBinding includedBinding;
    public final FrameLayout frameLayout;

    /**
     * divider is accepted but kept in no field; the other six arguments are stored unchanged.
     */
    public WheelPickerBinding(
            @NonNull RelativeLayout rootView,
            @NonNull RecyclerView recyclerView,
            @NonNull View divider,
            @NonNull EditText editText,
            @NonNull FrameLayout frameLayout,
            @NonNull SearchContactBinding includedBinding,
            @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.editText = editText;
        this.frameLayout = frameLayout;
        this.includedBinding = includedBinding;
        this.toolbar = toolbar;
    }

    /**
     * The courier contact screen: its contact list, the search entry and the included search panel.
     */
    @NonNull
    public static WheelPickerBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent is passed only to size the layout params. Attaching happens below, so the
        // returned root is the inflated view, not parent.
        View root = inflater.inflate(R.layout.activity_courier_contact, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Casting null succeeds, so a missing direct child leaves its field null rather than
        // failing here.
        return new WheelPickerBinding((RelativeLayout) root,
                (RecyclerView) root.findViewById(R.id.contact_rv),
                root.findViewById(R.id.contact_divider),
                (EditText) root.findViewById(R.id.search_entry_et),
                (FrameLayout) root.findViewById(R.id.search_frame),
                SearchContactBinding.bind(root.findViewById(R.id.search_contact_layout)),
                (Toolbar) root.findViewById(R.id.toolbar));
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

}

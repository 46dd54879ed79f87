/*
 * Holds the ship detail editor screen's views once they have been found; unlike the other bindings
 * here it has no inflate or bind, so whoever builds the views passes them in.
 */
package app.main.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import app.ui.binding.CommonToolbarBinding;
import com.normebex.shopper.views.widget.ClearEditText;

/**
 * Binding of activity_ship_detail_editor: the label's title field under the common toolbar.
 */
public final class ShipDetailEditorBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;
    @NonNull
    public final ClearEditText shipDetailEditorCet;
    @NonNull
    public final CommonToolbarBinding shipDetailEditorTitle;

    /**
     * The arguments are stored as given; the NonNull annotations state the contract, but nothing
     * here checks it.
     */
    public ShipDetailEditorBinding(@NonNull LinearLayout root, @NonNull ClearEditText shipDetailEditorCet,
            @NonNull CommonToolbarBinding shipDetailEditorTitle) {
        this.root = root;
        this.shipDetailEditorCet = shipDetailEditorCet;
        this.shipDetailEditorTitle = shipDetailEditorTitle;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}

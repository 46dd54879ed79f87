/*
 * Wraps a RelativeLayout root as a view binding; getRoot returns it.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class RelativeTextBinding implements ViewBinding {

    public final RelativeLayout rootView;

    /**
     * Only the root is kept; the TextView argument is stored in no field.
     */
    public RelativeTextBinding(
            @NonNull RelativeLayout rootView,
            @NonNull TextView tvDesc) {
        this.rootView = rootView;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

}

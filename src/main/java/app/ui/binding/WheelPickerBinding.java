package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class WheelPickerBinding implements ViewBinding {

    public final RelativeLayout rootView;
    public final RecyclerView recyclerView;
    public final EditText editText;
    public final Toolbar toolbar;
    public final SearchContactBinding includedBinding;
    public final FrameLayout frameLayout;

    /**
     * Argument order differs from field order, so arguments must follow the parameter list.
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

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

}

package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class EditTextBinding implements ViewBinding {

    @NonNull
    public final LinearLayout root;

    @NonNull
    public final EditText inputEt;

    @NonNull
    public final TextView helperTv;

    /**
     * extraTv is accepted but not kept, so only root, inputEt and helperTv stay reachable.
     */
    public EditTextBinding(
            @NonNull LinearLayout root,
            @NonNull EditText inputEt,
            @NonNull TextView helperTv,
            @NonNull TextView extraTv) {
        this.root = root;
        this.inputEt = inputEt;
        this.helperTv = helperTv;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}

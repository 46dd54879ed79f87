/*
 * Holds the input field and the tips text of the multi_input_layout layout. inflate adds the
 * layout's views into the given parent, looks up both ids there, and uses the parent as the root,
 * throwing if either view is missing.
 */
package lib.common.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.normebex.NormeBex.R;

/**
 * Binding of layout multi_input_layout, a merge layout inflated into the MultiInputLayout itself.
 */
public final class MultiInputLayoutBinding implements ViewBinding {
    @NonNull
    private final ViewGroup rootView;
    @NonNull
    public final EditText inputEt;
    @NonNull
    public final TextView tipsTv;

    private MultiInputLayoutBinding(@NonNull ViewGroup rootView, @NonNull EditText inputEt,
                                    @NonNull TextView tipsTv) {
        this.rootView = rootView;
        this.inputEt = inputEt;
        this.tipsTv = tipsTv;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static MultiInputLayoutBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // A merge layout must be attached to a parent, so its views land directly in parent and
        // are looked up there.
        inflater.inflate(R.layout.multi_input_layout, parent);
        // id holds the id last looked up, so the exception below names the missing view: input_et
        // if the field is absent, tips_tv otherwise.
        int id = R.id.input_et;
        EditText inputEt = parent.findViewById(id);
        if (inputEt != null) {
            id = R.id.tips_tv;
            TextView tipsTv = parent.findViewById(id);
            if (tipsTv != null) {
                return new MultiInputLayoutBinding(parent, inputEt, tipsTv);
            }
        }
        throw new NullPointerException("Missing required view with ID: "
                .concat(parent.getResources().getResourceName(id)));
    }
}

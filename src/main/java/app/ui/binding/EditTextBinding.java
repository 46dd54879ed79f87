/*
 * Binds a weight entry row: inflate builds a LinearLayout holding an input field and a hint text,
 * looks both up by ID and stores them, and getRoot returns the LinearLayout for the caller to
 * place.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.normebex.NormeBex.R;

public final class EditTextBinding implements ViewBinding {

    @NonNull
    public final LinearLayout root;

    @NonNull
    public final EditText inputEt;

    @NonNull
    public final TextView helperTv;

    public EditTextBinding(
            @NonNull LinearLayout root,
            @NonNull EditText inputEt,
            @NonNull TextView helperTv,
            @NonNull TextView extraTv) {
        this.root = root;
        this.inputEt = inputEt;
        this.helperTv = helperTv;
    }

    /**
     * Inflates the package page's weight entry (layout_package_wdight_view), with no parent.
     */
    @NonNull
    public static EditTextBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflater cannot build layout parameters from the layout's root
        // attributes, so whoever later adds this view to a container decides its size.
        View root = inflater.inflate(R.layout.layout_package_wdight_view, null, false);
        return new EditTextBinding((LinearLayout) root, root.findViewById(R.id.weight_et),
                root.findViewById(R.id.weight_tips_tv), root.findViewById(R.id.weight_unit_tv));
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}

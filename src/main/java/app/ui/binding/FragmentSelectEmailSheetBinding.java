/*
 * Inflates the email select sheet and finds its single list in the private constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.normebex.NormeBex.R;

/**
 * Binding of fragment_select_email_sheet: the email select bottom sheet, one list.
 */
public final class FragmentSelectEmailSheetBinding implements ViewBinding {
    public final View root;
    public final RecyclerView emailAddressRv;

    private FragmentSelectEmailSheetBinding(View root) {
        this.root = root;
        // There is no null check here: findViewById returns null when email_address_rv is absent,
        // and that null is stored in the field.
        this.emailAddressRv = root.findViewById(R.id.email_address_rv);
    }

    @NonNull
    public static FragmentSelectEmailSheetBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View rootView = inflater.inflate(R.layout.fragment_select_email_sheet, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        // The root is kept as a plain View, so the layout's root element may be of any type.
        return new FragmentSelectEmailSheetBinding(rootView);
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}

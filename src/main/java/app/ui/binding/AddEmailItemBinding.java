/*
 * Wraps the add-email row, whose root element is itself the TextView. The one field is therefore
 * both the text view and the binding's root, and inflate is the only way to build it because the
 * constructor is private.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.normebex.NormeBex.R;

/**
 * Binding of layout_select_email_add_item: the "add new email" row of the email select sheet.
 */
public final class AddEmailItemBinding implements ViewBinding {
    public final TextView addEmailTv;

    private AddEmailItemBinding(TextView addEmailTv) {
        this.addEmailTv = addEmailTv;
    }

    @NonNull
    public static AddEmailItemBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false still lets parent supply layout params for the root,
        // and attaching happens only in the next step, so parent must be non-null when
        // attachToParent is true.
        View rootView = inflater.inflate(R.layout.layout_select_email_add_item, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return new AddEmailItemBinding((TextView) rootView);
    }

    @NonNull
    @Override
    public View getRoot() {
        return addEmailTv;
    }
}

/*
 * Holds typed references to a RelativeLayout root, a Button submitButton and an EditText
 * inputField. Each is assigned once in the constructor, and getRoot returns the root for
 * ViewBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

public final class EditTextBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final Button submitButton;

    @NonNull
    public final EditText inputField;



    public EditTextBinding(@NonNull RelativeLayout rootView,
            @NonNull Button submitButton,
            @NonNull EditText inputField) {
        this.rootView = rootView;
        this.submitButton = submitButton;
        this.inputField = inputField;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}

/*
 * Holds the views of a form as fields, so callers reach them without looking them up: a check box,
 * a content area, title and description texts, a submit button and an included toolbar binding.
 * getRoot returns the outer LinearLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.normebex.common.widget.submit.SubmitButton;
import com.google.android.material.checkbox.MaterialCheckBox;

public final class CheckBoxFormBinding implements ViewBinding {

    public final LinearLayout rootView;
    public final MaterialCheckBox checkBox;
    public final CommonToolbarBinding includedBinding;
    public final LinearLayout contentLayout;
    public final SubmitButton submitButton;
    public final TextView titleView;
    public final TextView descView;

    /**
     * Parameters come in a different order from the fields, and each argument is stored unchanged.
     * titleView may be null, so callers must check it before use.
     */
    public CheckBoxFormBinding(
            @NonNull LinearLayout rootView,
            @NonNull MaterialCheckBox checkBox,
            @Nullable TextView titleView,
            @NonNull LinearLayout contentLayout,
            @NonNull TextView descView,
            @NonNull SubmitButton submitButton,
            @NonNull CommonToolbarBinding includedBinding) {
        this.rootView = rootView;
        this.checkBox = checkBox;
        this.titleView = titleView;
        this.contentLayout = contentLayout;
        this.descView = descView;
        this.submitButton = submitButton;
        this.includedBinding = includedBinding;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

}

/*
 * Holds a form of six EditText fields, three labels, a check box and an inner layout under a
 * LinearLayout root, and hands them out as public final fields. The binding does no view lookup of
 * its own; getRoot returns the root passed in.
 */
package app.ui.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class EditFormBinding implements ViewBinding {

    public final LinearLayout rootView;
    public final CheckBox checkBox;
    public final EditText firstEdit;
    public final EditText secondEdit;
    public final EditText thirdEdit;
    public final EditText fourthEdit;
    public final TextView firstLabel;
    public final TextView secondLabel;
    public final TextView thirdLabel;
    public final LinearLayout innerLayout;
    public final EditText fifthEdit;
    public final EditText sixthEdit;

    /**
     * Arguments arrive in layout order, not field order; for example innerLayout comes fifth,
     * between secondEdit and thirdEdit. checkBox, firstLabel, secondLabel and sixthEdit may be
     * null, so code using them must check first.
     */
    public EditFormBinding(
            @NonNull LinearLayout rootView,
            @Nullable CheckBox checkBox,
            @NonNull EditText firstEdit,
            @NonNull EditText secondEdit,
            @NonNull LinearLayout innerLayout,
            @NonNull EditText thirdEdit,
            @NonNull EditText fourthEdit,
            @Nullable TextView firstLabel,
            @Nullable TextView secondLabel,
            @NonNull TextView thirdLabel,
            @NonNull EditText fifthEdit,
            @Nullable EditText sixthEdit) {
        this.rootView = rootView;
        this.checkBox = checkBox;
        this.firstEdit = firstEdit;
        this.secondEdit = secondEdit;
        this.innerLayout = innerLayout;
        this.thirdEdit = thirdEdit;
        this.fourthEdit = fourthEdit;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
        this.thirdLabel = thirdLabel;
        this.fifthEdit = fifthEdit;
        this.sixthEdit = sixthEdit;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

}

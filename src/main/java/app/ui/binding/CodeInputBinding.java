/*
 * Holds the views of a code entry screen: a SeparatedEditText for the code, several TextViews and
 * a Toolbar. inflate builds the layout without a parent and passes each view it finds to the
 * constructor, which stores several of them under names different from their argument names.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.normebex.NormeBex.R;
import com.normebex.shopper.widget.code.SeparatedEditText;

public final class CodeInputBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final SeparatedEditText codeInput;

    @NonNull
    public final TextView errorText;

    @NonNull
    public final TextView hintText;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView titleText;

    /**
     * Arguments are renamed as they are stored: instructionText becomes titleText, codeTitleText
     * becomes subtitleText and emailHintText becomes hintText.
     */
    public CodeInputBinding(
            @NonNull LinearLayout rootView,
            @NonNull TextView instructionText,
            @NonNull TextView codeTitleText,
            @NonNull SeparatedEditText codeInput,
            @NonNull TextView emailHintText,
            @NonNull TextView errorText,
            @NonNull Toolbar toolbar
    ) {
        this.rootView = rootView;
        this.codeInput = codeInput;
        this.errorText = errorText;
        this.hintText = emailHintText;
        this.toolbar = toolbar;
        this.subtitleText = codeTitleText;
        this.titleText = instructionText;
    }

    /** The code entry screen (EnterCodeActivity). */
    @NonNull
    public static CodeInputBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the root's layout_ attributes from XML are not applied to any
        // parent, and with attachToRoot false the inflated LinearLayout itself is returned.
        LinearLayout root = (LinearLayout) inflater.inflate(R.layout.code_input, null, false);
        // Lookups pass straight into the constructor, so a missing ID puts null into the field
        // instead of throwing here. In argument order, code_input_instruction_tv lands in
        // titleText, code_input_submit_tv in subtitleText, code_input_hint_tv in hintText and
        // code_input_resend_tv in errorText.
        return new CodeInputBinding(root, root.findViewById(R.id.code_input_instruction_tv),
                root.findViewById(R.id.code_input_submit_tv), root.findViewById(R.id.code_input_et),
                root.findViewById(R.id.code_input_hint_tv), root.findViewById(R.id.code_input_resend_tv),
                root.findViewById(R.id.toolbar));
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }
}

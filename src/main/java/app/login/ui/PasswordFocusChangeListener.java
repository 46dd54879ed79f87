/*
 * Shows or hides the password minimum-length hint as the password field gains or loses focus.
 */
package app.login.ui;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import app.activity.util.ShipmentHelper;
import app.core2.AppUtils;
import app.ui.binding.ContentBinding;
import app.ui.binding.PasswordInputBinding;

public final class PasswordFocusChangeListener implements View.OnFocusChangeListener {
    public PasswordFocusChangeListener(ContentBinding contentBinding, PasswordInputBinding passwordInputBinding) {
        this.binding = contentBinding;
        this.contentBinding = passwordInputBinding;
    }

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View view, boolean hasFocus) {
        ContentBinding binding = this.binding;
        PasswordInputBinding passwordInputBinding = this.contentBinding;
        TextView textView = binding.passwordLayout.minLengthTv;
        // The hint shows only while the field is focused and holds fewer than 6 characters
        boolean visible = true;
        if (hasFocus) {
            AppCompatEditText et = passwordInputBinding.inputEt;
            // Example: focused with abc, length 3, keeps the hint visible; focused with abcdef,
            // length 6, hides it.
            if (AppUtils.getEditTextValueDefault(et).length() >= 6) {
                visible = false;
            }
        } else {
            visible = false;
        }
        // Runs only on focus changes, so typing while focused does not update the hint through
        // this listener.
        ShipmentHelper.setVisibleOrInvisible(textView, visible);
    }

    /**
     * Despite the name, this holds the PasswordInputBinding and binding holds the ContentBinding,
     * as the constructor assigns them.
     */
    public final PasswordInputBinding contentBinding;
    public final ContentBinding binding;
}

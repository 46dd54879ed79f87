/*
 * Runs after the edit dialog opens: it shows the soft keyboard for the text field and places the
 * cursor after the last character.
 */
package app.testconfig;

import android.text.Editable;

import androidx.appcompat.widget.AppCompatEditText;

import app.util2.ViewUtils;

import com.normebex.framework.test.TestConfigActivity;

public final class MoveCursorToEndRunnable implements Runnable {
    public final AppCompatEditText editText;

    public MoveCursorToEndRunnable(AppCompatEditText editText) {
        this.editText = editText;
    }

    @Override
    public final void run() {
        AppCompatEditText editText = this.editText;
        int i = TestConfigActivity.DEFAULT_VALUE;
        ViewUtils.showKeyboard(editText);
        final Editable editable = editText.getText();
        // Null or empty text is skipped; for a 12-character value, the selection is set to index
        // 12, just past the end.
        if (editable != null && editable.length() > 0) {
            editText.setSelection(editable.length());
        }
    }
}

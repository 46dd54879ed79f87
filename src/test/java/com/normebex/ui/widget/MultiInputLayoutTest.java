/*
 * Checks MultiInputLayout's character counter, its length limit and its state. With a limit of 5,
 * a short text shows "3/5" and a long one is cut to five characters. Once over-input is allowed,
 * the full text is kept and the counter reads "8/5". The state is Selected while the field has
 * focus and Disabled after the field is disabled.
 */
package com.normebex.ui.widget;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.ContextThemeWrapper;

import com.normebex.NormeBex.R;

import lib.common.ui.widget.MultiInputState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The issue-description field counts typed characters against its limit and shows its state. */
@RunWith(RobolectricTestRunner.class)
public class MultiInputLayoutTest {

    private final Context context =
            new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);

    @Test
    public void counterFollowsTheTextAndLimitCutsInputUnlessOverInputIsAllowed() {
        // The limit comes from the miMaxLength attribute in a built attribute set, the same way a
        // layout would supply it.
        MultiInputLayout field = new MultiInputLayout(context, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.miMaxLength, "5").build());

        field.setText("abc");
        assertEquals("3/5", field.getTipsTextView().getText().toString());

        field.setText("abcdefgh");
        // Without over-input, eight characters are cut to the first five.
        assertEquals("abcde", field.getText());

        field.setTextOverInput(true);
        field.setText("abcdefgh");
        // With over-input allowed, all eight characters stay and the counter shows 8 against the
        // limit of 5.
        assertEquals("8/5", field.getTipsTextView().getText().toString());
    }

    @Test
    public void stateFollowsFocusAndEnabled() {
        MultiInputLayout field = new MultiInputLayout(context, null);
        field.getEditText().requestFocus();
        // Focus on the inner EditText makes the layout's state Selected.
        assertEquals(MultiInputState.Selected, field.getState());

        field.setEnabled(false);
        // Disabling the field changes the state to Disabled even though the field still has focus.
        assertEquals(MultiInputState.Disabled, field.getState());
    }
}

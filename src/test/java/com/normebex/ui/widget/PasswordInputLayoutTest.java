package com.normebex.ui.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.ContextThemeWrapper;
import android.view.ViewGroup;

import com.normebex.NormeBex.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The password field starts masked; the eye icon shows and hides the typed text in turn. */
@RunWith(RobolectricTestRunner.class)
public class PasswordInputLayoutTest {

    private final Context context =
            new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);

    @Test
    public void eyeTapShowsThenHidesThePassword() {
        PasswordInputLayout field = new PasswordInputLayout(context);
        ViewGroup menu = field.findViewById(R.id.menu_layout);
        field.getEditText().setText("s3cret");
        assertTrue(field.getEditText().getTransformationMethod() instanceof PasswordTransformationMethod);

        menu.getChildAt(1).performClick();
        assertTrue(field.getEditText().getTransformationMethod() instanceof HideReturnsTransformationMethod);
        assertEquals(6, field.getEditText().getSelectionStart());

        menu.getChildAt(1).performClick();
        assertTrue(field.getEditText().getTransformationMethod() instanceof PasswordTransformationMethod);
    }
}

/*
 * Hosts a SubmitButton in a minimal activity and checks its loading cycle. LOADING shows the
 * progress bar, hides the text and disables the button. A back press during loading reaches the
 * task listener. LOADING_FINISH brings back the enabled state, with the text showing, that was set
 * before.
 */
package com.normebex.common.widget.submit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import app.base.message.ButtonState;

import com.normebex.NormeBex.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The submit button spins while loading, then returns to its state before; back cancels the task. */
@RunWith(RobolectricTestRunner.class)
public class SubmitButtonTest {

    /**
     * Applies the app theme before super.onCreate so themed attributes resolve. It builds the
     * button from an attribute set that carries submitText, and counts each task-listener call in
     * tasks.
     */
    public static class FormActivity extends AppCompatActivity {
        SubmitButton button;
        int tasks;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            setTheme(R.style.AppTheme);
            super.onCreate(savedInstanceState);
            button = new SubmitButton(this, Robolectric.buildAttributeSet()
                    .addAttribute(R.attr.submitText, "@string/app_name").build());
            button.setBtnTaskListener(() -> tasks++);
            setContentView(button);
        }
    }

    @Test
    public void loadingShowsProgressAndFinishingRestoresTheEarlierState() {
        // The button reads the app's resources through App.instance, which the app's start sets.
        app.util2.App.instance = org.robolectric.RuntimeEnvironment.getApplication();
        // setup() runs the activity through create, start and resume, so the button is attached
        // and the back dispatcher is live.
        FormActivity activity = Robolectric.buildActivity(FormActivity.class).setup().get();
        SubmitButton button = activity.button;
        button.setButtonState(ButtonState.ENABLE);
        button.setText("Send");

        button.setButtonState(ButtonState.LOADING);
        assertEquals(View.VISIBLE, button.getProgressBar().getVisibility());
        assertEquals(View.GONE, button.getTextView().getVisibility());
        assertFalse(button.isEnabled());

        // The back press comes while the button is LOADING; the count of 1 shows the listener ran
        // once.
        activity.getOnBackPressedDispatcher().onBackPressed();
        assertEquals(1, activity.tasks);

        button.setButtonState(ButtonState.LOADING_FINISH);
        // The button is enabled again because ENABLE was the state before LOADING.
        assertTrue(button.isEnabled());
        assertEquals(View.VISIBLE, button.getTextView().getVisibility());
        assertEquals(View.GONE, button.getProgressBar().getVisibility());
    }
}

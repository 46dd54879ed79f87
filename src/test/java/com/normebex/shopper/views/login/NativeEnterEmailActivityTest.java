/*
 * Drives NativeEnterEmailActivity under Robolectric by setting the email field's text directly,
 * then reading back the continue button, the warning line and the next started screen. start()
 * builds the activity with a login bundle and runs its pending main-thread work. The second test
 * pushes page states into the view model by hand, so the next screen is chosen without any network
 * answer.
 */
package com.normebex.shopper.views.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.lifecycle3.OneTimeEvent;
import app.login.state.ContinueType;
import app.login.state.EnterYourEmailViewState;
import app.util2.App;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/** The email step of native sign-in: the email rules set the continue button, the answer picks the next screen. */
@RunWith(RobolectricTestRunner.class)
public class NativeEnterEmailActivityTest {

    @Before
    public void setUp() {
        // Code that reads the static App.instance gets the Robolectric application; it must be set
        // before start() creates the activity, which may read it during setup.
        App.instance = RuntimeEnvironment.getApplication();
    }

    private NativeEnterEmailActivity start() {
        // The login bundle travels on the intent, and the second test checks that its jump_source
        // value comes back unchanged on the next screen's intent.
        Bundle loginBundle = new Bundle();
        loginBundle.putBoolean("is_checked", true);
        loginBundle.putString("jump_source", "test");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NativeEnterEmailActivity.class)
                .putExtra("login_bundle", loginBundle);
        ActivityController<NativeEnterEmailActivity> controller =
                Robolectric.buildActivity(NativeEnterEmailActivity.class, intent).setup();
        // Runs the work the activity posted to the main looper during setup, so its bindings and
        // observers are in place before the test types.
        ShadowLooper.idleMainLooper();
        return controller.get();
    }

    @Test
    public void emailRulesSetTheContinueButtonAndWarning() {
        NativeEnterEmailActivity activity = start();
        EnterEmailBinding.Content content = activity.getBinding().contentLayout;

        content.inputLayout.inputEt.setText("me@example.com");
        assertTrue(content.continueBtn.isEnabled());
        assertEquals(View.INVISIBLE, content.inputLayout.invalidTv.getVisibility());

        // Three characters with an @ fail the email rule, so continue turns off again.
        content.inputLayout.inputEt.setText("a@b");
        assertFalse(content.continueBtn.isEnabled());

        // Prepends 'a' until the text is longer than 256: the 12 characters of "@example.com" plus
        // 245 letters make 257, the first length over the limit, which must also show the view
        // model's max-length warning.
        StringBuilder tooLong = new StringBuilder("@example.com");
        while (tooLong.length() <= 256) {
            tooLong.insert(0, 'a');
        }
        content.inputLayout.inputEt.setText(tooLong);
        assertFalse(content.continueBtn.isEnabled());
        assertEquals(View.VISIBLE, content.inputLayout.invalidTv.getVisibility());
        assertEquals(activity.getViewModel().getEmailMaxLengthWarningText(), content.inputLayout.invalidTv.getText().toString());
    }

    @Test
    public void answerPicksTheNextScreenWithTheEmailAndLoginBundle() {
        NativeEnterEmailActivity activity = start();
        // The spaces around the address check that the email put on the next screen's intent is
        // trimmed.
        activity.getBinding().contentLayout.inputLayout.inputEt.setText(" me@example.com ");

        // Setting the LiveData value on the main thread runs the activity's active observer at
        // once, so the started intent can be read on the next line.
        activity.getViewModel().getPageState().setValue(
                new EnterYourEmailViewState(new OneTimeEvent<>(ContinueType.REGISTER)));
        Intent register = shadowOf(activity).getNextStartedActivity();
        assertEquals(NativeCreateAccountActivity.class.getName(), register.getComponent().getClassName());
        assertEquals("me@example.com", register.getStringExtra("email"));
        assertEquals("test", register.getBundleExtra("login_bundle").getString("jump_source"));

        activity.getViewModel().getPageState().setValue(
                new EnterYourEmailViewState(new OneTimeEvent<>(ContinueType.LOGIN_NATIVE)));
        // getNextStartedActivity removed the register intent above, so this reads only the intent
        // started for LOGIN_NATIVE.
        Intent login = shadowOf(activity).getNextStartedActivity();
        assertEquals(NativeLoginActivity.class.getName(), login.getComponent().getClassName());
    }
}

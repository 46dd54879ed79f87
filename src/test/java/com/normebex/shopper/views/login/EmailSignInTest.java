package com.normebex.shopper.views.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static app.bootstrap.AppSession.passwordStep;
import static app.bootstrap.AppSession.submitPassword;
import static app.bootstrap.AppSession.waitUntil;
import static org.robolectric.Shadows.shadowOf;


import app.bootstrap.AppSession;
import app.bootstrap.StartTestApplication;
import app.feature.AccountManager;
import app.util.helper.AppHelper;

import backend.AccountEndpoints;

import com.normebex.shopper.views.home.HomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Email sign-up and sign-in from the landing page: the email step asks the server whether the
 * address has an account, then the password step creates the account or signs in, and home opens
 * signed in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartTestApplication.class)
public class EmailSignInTest {

    private AppSession session;
    private AccountEndpoints accounts;

    @Before
    public void setUp() throws Exception {
        // Replies left over from an earlier test land before this test's server is up.
        AppSession.settle();
        session = AppSession.open();
        accounts = AccountEndpoints.of(session.backend);
    }

    @After
    public void tearDown() throws Exception {
        AppSession.settle();
        session.close();
    }

    @Test
    public void newAddressCreatesTheAccountAndOpensHomeSignedIn() throws Exception {
        BaseNativeLoginOrRegisterActivity step = passwordStep("new@example.com");
        assertTrue(step instanceof NativeCreateAccountActivity);
        assertEquals("new@example.com", step.getBinding().content.emailAddressTv.getText().toString());

        HomeActivity home = submitPassword(step, "secret-pass1");
        assertNotNull(home);
        AccountEndpoints.User user = accounts.user("new@example.com");
        assertEquals("secret-pass1", user.password);
        assertTrue(AccountManager.hasAccessToken());
        assertEquals("new@example.com", AppHelper.getEmail());
        assertEquals(user.id, AppHelper.getAccountId());
    }

    @Test
    public void knownAddressSignsInAndAWrongPasswordIsRefused() throws Exception {
        accounts.addUser("known@example.com", "right-pass1");
        BaseNativeLoginOrRegisterActivity step = passwordStep("known@example.com");
        assertTrue(step instanceof NativeLoginActivity);

        step.getBinding().content.passwordLayout.inputEt.setText("wrong-pass1");
        step.getBinding().content.loginButton.performClick();
        waitUntil(() -> step.getBinding().content.passwordLayout.invalidTv.length() > 0);
        assertEquals(step.getViewModel().getNativeLoginPasswordInvalidText(),
                step.getBinding().content.passwordLayout.invalidTv.getText().toString());
        assertFalse(AccountManager.hasAccessToken());
        assertNull(shadowOf(step).getNextStartedActivity());

        // The user tries again a moment later (the app's click guard drops a second tap within 1 s).
        Thread.sleep(1100);
        assertNotNull(submitPassword(step, "right-pass1"));
        assertEquals("known@example.com", AppHelper.getEmail());
    }
}

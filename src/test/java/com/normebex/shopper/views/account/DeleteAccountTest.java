package com.normebex.shopper.views.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static app.bootstrap.AppSession.awaitStarted;
import static app.bootstrap.AppSession.nextStarted;
import static app.bootstrap.AppSession.openFromDrawer;
import static app.bootstrap.AppSession.start;
import static app.bootstrap.AppSession.waitUntil;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import app.account.login.AccountTokenRefresher;
import app.account.view.settings.AccountSettingsFragment;
import app.bootstrap.AppSession;
import app.bootstrap.StartTestApplication;
import app.feature.AccountManager;
import app.home.drawer.NavFragment;

import backend.AccountEndpoints;

import com.normebex.shopper.views.home.HomeActivity;
import com.normebex.shopper.views.login.LoginRegisterStateActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Delete account from the drawer's account page: the warning page, the code the server emails to
 * the account's address, a wrong code refused (42291), then the account deactivated and the user
 * signed out to the landing page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartTestApplication.class)
public class DeleteAccountTest {

    private AppSession session;

    @Before
    public void setUp() throws Exception {
        // Replies left over from an earlier test land before this test's server is up.
        AppSession.settle();
        session = AppSession.open();
    }

    @After
    public void tearDown() throws Exception {
        AppSession.settle();
        session.close();
    }

    @Test
    public void emailedCodeDeactivatesTheAccountAndSignsOut() throws Exception {
        HomeActivity home = session.homeSignedIn("leaving@example.com", "pass-word1");
        AccountEndpoints.User user = AccountEndpoints.of(session.backend).user("leaving@example.com");
        AccountSettingsFragment page = (AccountSettingsFragment) openFromDrawer(home, NavFragment.ACCOUNT_FRAGMENT);

        page.binding.child2.performClick();
        DeleteAccountActivity warning = (DeleteAccountActivity) start(nextStarted());
        assertTrue(warning.getBinding().titleView.getText().toString().contains("leaving@example.com"));
        warning.getBinding().subtitleView.performClick();

        // The code page asks the server to email a code as it opens.
        EnterCodeActivity enterCode = (EnterCodeActivity) start(nextStarted());
        waitUntil(() -> user.lastMail() != null);
        String code = user.lastMail();
        assertTrue(enterCode.getBinding().titleText.getText().toString().contains("leaving@example.com"));

        // A wrong code: the server refuses it (42291) and the page says so.
        enterCode.getBinding().codeInput.setText(code.equals("000000") ? "111111" : "000000");
        assertTrue(enterCode.getBinding().subtitleText.isEnabled());
        enterCode.getBinding().subtitleText.performClick();
        waitUntil(() -> enterCode.getBinding().hintText.getVisibility() == View.VISIBLE);
        assertFalse(user.account.deactivated);
        assertTrue(AccountManager.hasAccessToken());

        // Resend within a minute of the last email sends none.
        enterCode.getBinding().errorText.performClick();
        waitUntil(() -> true);
        assertEquals(1, user.mail.size());

        enterCode.getBinding().codeInput.setText("");
        assertEquals(View.INVISIBLE, enterCode.getBinding().hintText.getVisibility());
        assertFalse(enterCode.getBinding().subtitleText.isEnabled());
        enterCode.getBinding().codeInput.setText(code);
        Thread.sleep(1100);
        enterCode.getBinding().subtitleText.performClick();
        Intent landing = awaitStarted(LoginRegisterStateActivity.class);
        assertEquals("deactivate_page", landing.getStringExtra("jump_source"));
        assertTrue(user.account.deactivated);
        assertNotEquals(null, user.account.expectedDeletedAt);
        waitUntil(() -> !AccountManager.hasAccessToken());
    }

    @Test
    public void turningTheCodePageAMinuteOnSendsNoSecondCode() throws Exception {
        // A new process has sent no code yet.
        AccountTokenRefresher.Holder.instance.lastRequestTime = 0L;
        HomeActivity home = session.homeSignedIn("turning@example.com", "pass-word1");
        AccountEndpoints.User user = AccountEndpoints.of(session.backend).user("turning@example.com");
        AccountSettingsFragment page = (AccountSettingsFragment) openFromDrawer(home, NavFragment.ACCOUNT_FRAGMENT);
        page.binding.child2.performClick();
        ((DeleteAccountActivity) start(nextStarted())).getBinding().subtitleView.performClick();
        EnterCodeActivity enterCode = (EnterCodeActivity) start(nextStarted());
        waitUntil(() -> user.lastMail() != null);

        // A minute later the screen turns: the code already emailed stays the one to enter.
        AccountTokenRefresher.Holder.instance.lastRequestTime -= 61_000L;
        enterCode.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(2000);
        assertEquals(1, user.mail.size());
    }
}

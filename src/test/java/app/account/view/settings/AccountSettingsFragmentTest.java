package app.account.view.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static app.bootstrap.AppSession.nextStarted;
import static app.bootstrap.AppSession.openFromDrawer;
import static app.bootstrap.AppSession.start;
import static app.bootstrap.AppSession.waitUntil;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import account.auth.AuthStateManager;

import app.bootstrap.AppSession;
import app.bootstrap.StartTestApplication;
import app.feature.AccountManager;
import app.home.drawer.NavFragment;

import backend.AccountEndpoints;

import com.normebex.NormeBex.R;
import com.normebex.shopper.views.account.ChangePasswordActivity;
import com.normebex.shopper.views.account.GoogleLoginActivity;
import com.normebex.shopper.views.home.HomeActivity;
import com.normebex.shopper.views.login.LoginRegisterStateActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The drawer's account page of a signed-in user: change password, the Google connection, logout.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartTestApplication.class)
public class AccountSettingsFragmentTest {

    private AppSession session;
    private AccountEndpoints.User user;
    private AccountSettingsFragment page;

    @Before
    public void setUp() throws Exception {
        // Replies left over from an earlier test land before this test's server is up.
        AppSession.settle();
        session = AppSession.open();
        HomeActivity home = session.homeSignedIn("me@example.com", "old-pass12");
        user = AccountEndpoints.of(session.backend).user("me@example.com");
        page = (AccountSettingsFragment) openFromDrawer(home, NavFragment.ACCOUNT_FRAGMENT);
    }

    @After
    public void tearDown() throws Exception {
        AppSession.settle();
        session.close();
    }

    @Test
    public void changePasswordChecksTheFormAndTheCurrentPassword() throws Exception {
        assertTrue(page.binding.child1.isShown());
        page.binding.titleText.performClick();
        ChangePasswordActivity screen = (ChangePasswordActivity) start(nextStarted());
        assertFalse(screen.submitButton.isEnabled());

        // A confirmation that does not match is refused on the screen; nothing is sent.
        fill(screen, "old-pass12", "new-pass34", "new-pass35");
        screen.submitButton.performClick();
        assertEquals(View.VISIBLE, screen.confirmPasswordErrorView.getVisibility());
        // So is a new password shorter than 8 characters.
        fill(screen, "old-pass12", "short1", "short1");
        assertEquals(View.GONE, screen.confirmPasswordErrorView.getVisibility());
        tapLater(screen.submitButton);
        assertEquals(View.VISIBLE, screen.passwordErrorView.getVisibility());
        assertEquals("old-pass12", user.password);

        // A wrong current password comes back from the server and is shown.
        fill(screen, "not-my-pass", "new-pass34", "new-pass34");
        tapLater(screen.submitButton);
        waitUntil(() -> screen.errorTipView.getVisibility() == View.VISIBLE);
        assertEquals("The current password is incorrect", screen.errorTipView.getText().toString());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        fill(screen, "old-pass12", "new-pass34", "new-pass34");
        tapLater(screen.submitButton);
        waitUntil(screen::isFinishing);
        assertEquals("new-pass34", user.password);
    }

    @Test
    public void googleConnectionConnectsAGoogleAccountOfTheDevice() throws Exception {
        GoogleLoginActivity screen = openGoogleConnection();
        // The page loads the account's connections: none yet.
        waitUntil(() -> "No Google account is connected".equals(screen.statusView.getText().toString()));

        // The device holds the Google account, with the token Google's servers gave it.
        pickGoogleAccount(screen, "pat@gmail.com", accounts().providerToken("google", "pat@gmail.com"));
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Connect pat@gmail.com to your account?",
                ((TextView) confirm.findViewById(android.R.id.message)).getText().toString());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        waitUntil(() -> screen.connectButton.getVisibility() == View.GONE);
        assertEquals("Connected: pat@gmail.com", screen.statusView.getText().toString());
        assertEquals("pat@gmail.com", user.connections.get("google"));

        // Opened again, the page lists the connection the server holds.
        GoogleLoginActivity again = openGoogleConnection();
        waitUntil(() -> "Connected: pat@gmail.com".equals(again.statusView.getText().toString()));
        assertEquals(View.GONE, again.connectButton.getVisibility());
    }

    @Test
    public void googleConnectionWithoutAGoogleVerifiedTokenConnectsNothing() throws Exception {
        GoogleLoginActivity screen = openGoogleConnection();

        // A token Google never gave (or one of another provider) is refused by the server.
        pickGoogleAccount(screen, "pat@gmail.com", accounts().providerToken("microsoft", "pat@gmail.com"));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> "The google account could not be verified".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertEquals(View.VISIBLE, screen.connectButton.getVisibility());
        assertNull(user.connections.get("google"));

        // The device's account manager gives no token for the account: nothing is asked or sent.
        GoogleLoginActivity again = openGoogleConnection();
        Dialog before = ShadowDialog.getLatestDialog();
        pickGoogleAccount(again, "sam@gmail.com", null);
        assertEquals("Could not get the Google account", ShadowToast.getTextOfLatestToast());
        assertEquals(before, ShadowDialog.getLatestDialog());
        assertNull(user.connections.get("google"));
    }

    private GoogleLoginActivity openGoogleConnection() throws Exception {
        tapLater(page.binding.descText);
        return (GoogleLoginActivity) start(AppSession.awaitStarted(GoogleLoginActivity.class));
    }

    private AccountEndpoints accounts() {
        return AccountEndpoints.of(session.backend);
    }

    /** Taps Connect and picks the device's Google account of that name, which holds that token. */
    private static void pickGoogleAccount(GoogleLoginActivity screen, String name, String token) {
        Account google = new Account(name, "com.google");
        android.accounts.AccountManager manager = android.accounts.AccountManager.get(screen);
        shadowOf(manager).addAccount(google);
        if (token != null) {
            manager.setAuthToken(google, GoogleLoginActivity.TOKEN_SCOPE, token);
        }
        screen.connectButton.performClick();
        Intent chooser = shadowOf(screen).getNextStartedActivityForResult().intent;
        shadowOf(screen).receiveResult(chooser, Activity.RESULT_OK, new Intent()
                .putExtra(android.accounts.AccountManager.KEY_ACCOUNT_NAME, google.name)
                .putExtra(android.accounts.AccountManager.KEY_ACCOUNT_TYPE, google.type));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void logoutAfterConfirmingOpensTheLandingPageSignedOut() throws Exception {
        String token = AccountManager.hasAccessToken() ? app.util.helper.AppHelper.getToken() : null;
        assertEquals(user, AccountEndpoints.of(session.backend).userOf(token));
        // Home refreshes the token after the sign-in; a user taps logout after that refresh has
        // stored the new refresh token, which is the one logout sends (the old one is spent).
        waitUntil(() -> session.backend.calls.stream().anyMatch(c -> c.path.endsWith("oauth/refresh-token"))
                && !AuthStateManager.SingletonHolder.INSTANCE.initialized);

        page.binding.valueText.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Cancel keeps the user signed in.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertTrue(AccountManager.hasAccessToken());
        assertNull(shadowOf(page.requireActivity()).getNextStartedActivity());

        page.binding.valueText.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent landing = AppSession.awaitStarted(LoginRegisterStateActivity.class);
        assertEquals("VALUE_JUMP_FROM_LOGOUT", landing.getStringExtra("jump_source"));
        waitUntil(() -> !AccountManager.hasAccessToken());
    }

    private static void fill(ChangePasswordActivity screen, String current, String next, String confirm) {
        screen.currentPasswordEt.setText(current);
        screen.newPasswordEt.setText(next);
        screen.confirmPasswordEt.setText(confirm);
    }

    /** A tap a moment after the last one (the app's click guard drops taps within 1 s). */
    private static void tapLater(View view) throws InterruptedException {
        Thread.sleep(1100);
        view.performClick();
    }
}

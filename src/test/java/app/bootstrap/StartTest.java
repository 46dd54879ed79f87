package app.bootstrap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static app.bootstrap.AppSession.launcher;
import static app.bootstrap.AppSession.nextStarted;
import static app.bootstrap.AppSession.start;
import static app.bootstrap.AppSession.tap;
import static app.bootstrap.AppSession.waitUntil;

import android.app.Application;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import app.activity.util.ShipmentHelper;
import app.core2.AppUtils;
import app.error.CrashReporter;
import app.feed.list.state.FeedListRepository;

import backend.Backend;

import com.google.gson.JsonObject;
import com.normebex.NormeBex.R;
import com.normebex.shopper.push.NormeBexMessagingService;
import com.normebex.shopper.views.home.HomeActivity;
import com.normebex.shopper.views.login.LoginRegisterStateActivity;
import com.normebex.shopper.views.scheme.RouterActivity;
import com.normebex.shopper.views.splash.SplashActivity;
import com.normebex.shopper.views.tracking.TrackingAddActivity;
import com.normebex.shopper.views.web.WebViewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.IOException;

/**
 * The start as a user meets it on a fresh install: the launcher activity of the manifest, the
 * privacy dialog, the router, sign-in skipped, the home screen, with the backend stand-in
 * as the server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartTestApplication.class)
public class StartTest {

    private AppSession session;
    private Backend backend;

    @Before
    public void setUp() throws IOException {
        session = AppSession.open();
        backend = session.backend;
    }

    @After
    public void tearDown() {
        session.close();
    }

    @Test
    public void freshInstallAgreesToPrivacySkipsSignInAndReachesHomeAsGuest() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertNotNull(launcher());

        SplashActivity splash = (SplashActivity) start(launcher());
        assertTrue(splash.dialog.isShowing());
        TextView content = splash.dialog.findViewById(R.id.contentTv);
        assertEquals(app.getString(R.string.private_scheme_dialog_content_text), content.getText().toString());

        tap(splash.dialog.findViewById(R.id.yesTv));
        assertTrue(splash.isFinishing());
        assertTrue(AppUtils.getBooleanPreference("NORMEBEX_INFO", "has_agree_private_scheme", false));

        // A guest without any token is routed to sign-in; the router closes itself.
        RouterActivity router = (RouterActivity) start(nextStarted());
        assertTrue(router.isFinishing());
        LoginRegisterStateActivity login = (LoginRegisterStateActivity) start(nextStarted());
        // The sign-in page is inflated off the main thread.
        waitUntil(() -> login.loginButton != null);
        TextView skip = login.findViewById(R.id.login_register_skip_tv);
        assertEquals(app.getString(R.string.email_grant_skip_text), skip.getText().toString());

        // Skip has the server make a guest token, which the app keeps, and then opens home.
        tap(skip);
        waitUntil(login::isFinishing);
        HomeActivity home = (HomeActivity) start(nextStarted());
        assertTrue(home.findViewById(R.id.home_toolbar).isShown());
        String token = ShipmentHelper.getAnonymousAccountToken();
        assertNotNull("no guest token", token);
        Backend.Account guest = backend.accounts.get(token);
        assertNotNull(guest);
        assertTrue(guest.guest);
        // The guest's list loads (the server answers feeds/list for that token), and add opens the form.
        // (The list and the usage count are fetched side by side, either may come first.)
        waitUntil(() -> FeedListRepository.Companion.getInstance().currentIndexValue() > 0);
        waitUntil(() -> backend.calls.stream().anyMatch(c -> c.path.endsWith("feeds/list") && c.account == guest));
        tap(home.findViewById(R.id.tracking_fab));
        assertEquals(TrackingAddActivity.class.getName(), nextStarted().getComponent().getClassName());

        // Firebase hands the app its push token: the device is registered with the guest account.
        NormeBexMessagingService push = Robolectric.setupService(NormeBexMessagingService.class);
        push.onNewToken("push-token-1");
        waitUntil(() -> !guest.devices.isEmpty());
        JsonObject device = guest.devices.values().iterator().next();
        assertEquals("push-token-1", device.get("device_token").getAsString());
        assertEquals("android", device.get("os_type").getAsString());
    }

    @Test
    public void backOnThePrivacyDialogClosesTheAppWithItsDialog() throws Exception {
        SplashActivity splash = (SplashActivity) start(launcher());
        assertTrue(splash.dialog.isShowing());
        splash.dialog.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
        assertTrue(splash.isFinishing());
        AppSession.leaveApp();
        assertTrue(splash.isDestroyed());
        assertFalse(splash.dialog.isShowing());
    }

    @Test
    public void returningGuestWithKeptTokenStartsAtHome() throws Exception {
        AppUtils.setBooleanPreference("NORMEBEX_INFO", "has_agree_private_scheme", true);
        AppUtils.setStringPreference("account_config", "anonymous_account_token", "kept-guest-token");
        // The server issued that token (an unknown one gets 401, which logs the app out).
        backend.addGuest("kept-guest-token");

        SplashActivity splash = (SplashActivity) start(launcher());
        assertNull(splash.dialog);
        // The router sends the guest home and closes the splash screen and itself.
        RouterActivity router = (RouterActivity) start(nextStarted());
        assertTrue(router.isFinishing() && splash.isFinishing());
        assertEquals(HomeActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void releaseBuildOfTheGoogleChannelAsksNoPrivacyAgreement() throws Exception {
        // Release builds take the channel from the manifest instead of the test settings.
        CrashReporter.debugMode = false;
        SplashActivity splash = (SplashActivity) start(launcher());
        assertNull(splash.dialog);
        assertEquals(RouterActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void privacyDialogLinksOpenThePolicyAndTermsPages() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SplashActivity splash = (SplashActivity) start(launcher());
        TextView content = splash.dialog.findViewById(R.id.contentTv);
        ClickableSpan[] links = ((Spanned) content.getText()).getSpans(0, content.length(), ClickableSpan.class);
        assertEquals(2, links.length);

        for (ClickableSpan link : links) {
            link.onClick(content);
            Intent page = nextStarted();
            assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
            // The domestic channel shows the agreements that ship with the app.
            String url = page.getStringExtra("web_url");
            assertTrue(url, url.startsWith("file:///android_asset/agreement/"));
            app.getAssets().open(url.substring("file:///android_asset/".length())).close();
        }
        assertTrue(splash.dialog.isShowing());
    }
}

/*
 * Signs in through the landing page's provider buttons with AppAuth under Robolectric. setUp opens
 * an AppSession and adds a browser that takes http and https VIEW links. signIn and
 * finishInBrowser walk the flow by hand: the management activity launches the browser,
 * accounts.authorize answers the request with a redirect, the redirect goes through
 * RedirectUriReceiverActivity back to the management activity, and its result is handed to the
 * landing page. home() then follows the router to home, and the third test answers with a code
 * bound to a different PKCE challenge and checks that nothing ends up signed in.
 */
package com.normebex.shopper.views.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static app.bootstrap.AppSession.awaitStarted;
import static app.bootstrap.AppSession.nextStarted;
import static app.bootstrap.AppSession.start;
import static app.bootstrap.AppSession.waitUntil;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.ComponentName;
import android.content.IntentFilter;
import android.content.pm.Signature;
import android.net.Uri;

import account.auth.AccountsService;

import app.bootstrap.AppSession;
import app.bootstrap.StartTestApplication;
import app.feature.AccountManager;
import app.util.helper.AppHelper;

import backend.AccountEndpoints;

import com.normebex.shopper.views.home.HomeActivity;
import com.normebex.shopper.views.scheme.RouterActivity;

import net.openid.appauth.AuthorizationManagementActivity;
import net.openid.appauth.RedirectUriReceiverActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPackageManager;

/**
 * Sign-in with Google or Outlook from the landing page, through AppAuth and the device's browser:
 * the sign-in servers' stand-in answers the authorization request with a code, the app exchanges
 * it at the backend stand-in (oauth/token) and opens home signed in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartTestApplication.class)
public class ProviderSignInTest {

    private AppSession session;
    private AccountEndpoints accounts;

    @Before
    public void setUp() throws Exception {
        // Replies left over from an earlier test land before this test's server is up.
        AppSession.settle();
        // Each test gets a fresh session, with its backend wrapped in AccountEndpoints to answer
        // authorization requests and to read the accounts the backend creates.
        session = AppSession.open();
        accounts = AccountEndpoints.of(session.backend);
        installBrowser();
    }

    @After
    public void tearDown() throws Exception {
        // Settles replies again before closing, so none of this test's replies reaches the next
        // test's session.
        AppSession.settle();
        session.close();
    }

    @Test
    public void googleSignInOpensHomeSignedInWithTheGoogleAccount() throws Exception {
        LoginRegisterStateActivity landing = AppSession.landing();
        // The register button starts the flow whose request the asserts below show with
        // kc_idp_hint google.
        landing.registerButton.performClick();

        Uri request = signIn(landing, "pat@gmail.com");
        assertEquals("google", request.getQueryParameter("kc_idp_hint"));
        // PKCE with an S256 challenge; the third test relies on this challenge tying the code to
        // one request.
        assertEquals("S256", request.getQueryParameter("code_challenge_method"));

        HomeActivity home = home();
        assertNotNull(home);
        assertEquals("pat@gmail.com", AppHelper.getEmail());
        // A Google account (the app_slug claim of its token).
        assertTrue(AccountsService.getInstance().isBusy());
        assertEquals("google", accounts.user("pat@gmail.com").slug);
    }

    @Test
    public void outlookSignInAsksForTheMailScopesAndOpensHomeSignedIn() throws Exception {
        LoginRegisterStateActivity landing = AppSession.landing();
        landing.outlookIv.performClick();

        Uri request = signIn(landing, "sam@outlook.com");
        assertEquals("microsoft", request.getQueryParameter("kc_idp_hint"));
        assertTrue(request.getQueryParameter("additional_scopes").contains("mail.read"));

        assertNotNull(home());
        assertEquals("sam@outlook.com", AppHelper.getEmail());
        assertFalse(AccountsService.getInstance().isBusy());
        // The new account's microsoft connection holds the signed-in address.
        assertEquals("sam@outlook.com", accounts.user("sam@outlook.com").connections.get("microsoft"));
    }

    @Test
    public void aCodeAnsweredToAnotherRequestIsNotExchanged() throws Exception {
        LoginRegisterStateActivity landing = AppSession.landing();
        landing.registerButton.performClick();
        // Building the management activity from its request intent makes it launch the browser,
        // whose intent nextStarted then reads.
        Intent authRequest = awaitStarted(AuthorizationManagementActivity.class);
        ActivityController<AuthorizationManagementActivity> auth =
                Robolectric.buildActivity(AuthorizationManagementActivity.class, authRequest).setup();
        Uri request = nextStarted().getData();
        // The code was issued for another request (its PKCE challenge is not this one's).
        String redirect = accounts.authorize(request.toString()
                .replace(request.getQueryParameter("code_challenge"), "another-challenge"), "pat@gmail.com");
        finishInBrowser(landing, auth, authRequest, redirect);

        // Waits until the app has called oauth/token, so the asserts below check a rejected
        // exchange rather than one that never ran; the sleep then gives its reply time to be
        // handled.
        waitUntil(() -> session.backend.calls.stream().anyMatch(c -> c.path.endsWith("oauth/token")));
        Thread.sleep(500);
        waitUntil(() -> true);
        // The exchange leaves neither an access token in the app nor an account at the backend.
        assertFalse(AccountManager.hasAccessToken());
        assertEquals(null, accounts.user("pat@gmail.com"));
    }

    /**
     * AppAuth opens the browser with the authorization request; the user signs in there as that
     * address and the sign-in servers redirect back to the app, which hands the result to the
     * landing page. Returns the authorization request.
     */
    private Uri signIn(LoginRegisterStateActivity landing, String email) throws Exception {
        Intent authRequest = awaitStarted(AuthorizationManagementActivity.class);
        ActivityController<AuthorizationManagementActivity> auth =
                Robolectric.buildActivity(AuthorizationManagementActivity.class, authRequest).setup();
        // The browser intent carries the full authorization request as its data;
        // accounts.authorize answers it as the given address and returns the redirect the app must
        // receive.
        Intent browser = nextStarted();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        Uri request = browser.getData();
        finishInBrowser(landing, auth, authRequest, accounts.authorize(request.toString(), email));
        return request;
    }

    private static void finishInBrowser(Activity landing, ActivityController<AuthorizationManagementActivity> auth,
                                        Intent authRequest, String redirect) throws Exception {
        // The redirect is opened as a VIEW aimed at RedirectUriReceiverActivity, which must finish
        // at once after passing it on.
        Activity receiver = start(new Intent(Intent.ACTION_VIEW, Uri.parse(redirect))
                .setClass(RuntimeEnvironment.getApplication(), RedirectUriReceiverActivity.class));
        assertTrue(receiver.isFinishing());
        // The forwarded intent reaches the waiting management activity in the pause, new-intent,
        // resume order Android uses for an activity that is already running, after which that
        // activity must finish with the sign-in result.
        auth.pause().newIntent(nextStarted()).resume();
        assertTrue(auth.get().isFinishing());
        // The landing page receives that result under the original request intent, as
        // onActivityResult would deliver it.
        shadowOf(landing).receiveResult(authRequest, shadowOf(auth.get()).getResultCode(),
                shadowOf(auth.get()).getResultIntent());
    }

    private static HomeActivity home() throws Exception {
        // After sign-in the app starts RouterActivity, which starts home and finishes; the home
        // intent is taken first, and only then is the router's finishing checked.
        Activity router = start(awaitStarted(RouterActivity.class));
        Intent home = nextStarted();
        assertTrue(router.isFinishing());
        return (HomeActivity) start(home);
    }

    /** A browser on the device, as AppAuth looks for one (VIEW of http and https links). */
    private static void installBrowser() {
        ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        ComponentName browser = new ComponentName("org.example.browser", "org.example.browser.Browser");
        packages.addActivityIfNotPresent(browser);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_BROWSABLE);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("http");
        filter.addDataScheme("https");
        packages.addIntentFilterForActivity(browser, filter);
        // AppAuth's browser matching reads the package's signatures, so the registered browser
        // package is given one.
        packages.getInternalMutablePackageInfo(browser.getPackageName()).signatures =
                new Signature[]{new Signature("0123")};
    }
}

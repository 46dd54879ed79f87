/*
 * Exercises ErrorReportInterceptor through the TrackingService client against a local Backend.
 * setUp points the client's host at the backend, clears the cached TrackingService so a fresh
 * client is built, installs an AccountHolder as the auth token provider and pushes a plain
 * activity onto ActivityStack as the screen the interceptor acts on; tearDown undoes these so
 * static state does not carry between tests. Each test makes calls whose answers lead to a logout
 * to login, a reactivation jump with the account's dates, or a single force-upgrade dialog, and
 * reads the result from Robolectric's started intents and the dialog.
 */
package app.net.interceptor2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import app.activity.util.ActivityStack;
import app.core2.AppUtils;
import app.error.CrashReporter;
import app.feature.AccountHolder;
import app.net.auth.AuthInterceptor;
import app.net.observer.TrackingService;
import app.testconfig.TestConfigState;
import app.util2.App;

import backend.Backend;

import com.blankj.utilcode.util.Utils;
import com.normebex.NormeBex.R;
import com.normebex.common.mvp.base.abs.AbsCommonActivity;
import com.normebex.framework.http.params.accounts.DeactivateParams;
import com.normebex.shopper.views.login.LoginRegisterStateActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/** The gates ErrorReportInterceptor opens on the backend's answers: 401, 42300 and 40310. */
@RunWith(RobolectricTestRunner.class)
public class ErrorReportInterceptorTest {

    /** A screen of the app's base type, which the force-upgrade dialog needs. */
    public static class PageActivity extends AbsCommonActivity {
    }

    /**
     * Started fresh for each test and closed in tearDown; its accounts and minVersionCode are read
     * and set by the tests.
     */
    private Backend backend;
    /**
     * The top of ActivityStack, from which the interceptor starts its screens; tests check its
     * next started intent and whether it is finishing.
     */
    private Activity top;

    @Before
    public void setUp() throws IOException {
        backend = Backend.start();
        App.instance = RuntimeEnvironment.getApplication();
        CrashReporter.debugMode = true;
        TestConfigState.serverHost = backend.baseUrl();
        // Clearing the singleton means the next getInstance builds a client after the backend's
        // host has been set above.
        TrackingService.instance = null;
        AuthInterceptor.Holder.INSTANCE.tokenProvider = new AccountHolder(null);
        // Reset so a click time stored by one test cannot reach the next.
        AppUtils.lastClickTime = 0;
        top = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityStack.activities.push(top);
    }

    @After
    public void tearDown() {
        backend.close();
        ActivityStack.activities.clear();
        AuthInterceptor.Holder.INSTANCE.tokenProvider = null;
        TestConfigState.serverHost = null;
        CrashReporter.debugMode = false;
        TrackingService.instance = null;
    }

    /**
     * Error consumer for calls expected to fail: the tests check the screens the interceptor
     * opened, not the error.
     */
    private static void ignore(Throwable e) {
    }

    @Test
    public void unauthorizedAnswerLogsOutToTheLoginScreen() {
        TrackingService.getInstance().getNotificationApi().getFeedUsage().subscribe(r -> { }, ErrorReportInterceptorTest::ignore);

        Intent login = shadowOf(top).getNextStartedActivity();
        assertEquals(LoginRegisterStateActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("api_401", login.getStringExtra("jump_source"));
        // Besides opening login, the 401 finishes the screen that was on top.
        assertTrue(top.isFinishing());
    }

    @Test
    public void unauthorizedAnswerOnAWhitelistedPathKeepsTheSession() throws IOException {
        // Sent with the raw OkHttp client, not a Retrofit service; the 401 it gets must leave the
        // session alone because the path is whitelisted.
        Request report = new Request.Builder().url(backend.trackingBaseUrl() + "device/report-system-notification-status")
                .post(RequestBody.create("{}", MediaType.get("application/json"))).build();
        try (Response response = TrackingService.getInstance().httpClient.newCall(report).execute()) {
            assertEquals(401, response.code());
        }

        assertNull(shadowOf(top).getNextStartedActivity());
        assertFalse(top.isFinishing());
    }

    @Test
    public void deactivatedAccountIsSentToReactivateWithItsDates() {
        // The guest token is stored as the anonymous account token so the deactivation and the
        // following call are made as that account, which the backend keeps under the same token.
        String token = TrackingService.getInstance().getAccountApi().generateGuestToken().blockingFirst().data.getToken();
        AppUtils.setStringPreference("account_config", "anonymous_account_token", token);
        TrackingService.getInstance().getAccountApi().deactivateAccount(new DeactivateParams()).blockingFirst();

        TrackingService.getInstance().getNotificationApi().getFeedUsage().subscribe(r -> { }, ErrorReportInterceptorTest::ignore);

        // The backend's record of the account supplies the lockedAt and expected deletion dates
        // that the reactivate jump must pass on unchanged.
        Backend.Account account = backend.accounts.get(token);
        Intent login = shadowOf(top).getNextStartedActivity();
        assertEquals("reactivate", login.getStringExtra("jump_source"));
        assertEquals(account.lockedAt, login.getStringExtra("lockedAt"));
        assertEquals(account.expectedDeletedAt, login.getStringExtra("expected_deleted_at"));
        // The locked state is also kept app-wide, readable through the other AppUtils class.
        assertTrue(app.util.AppUtils.isDeactivateAccountLocked());
    }

    @Test
    public void outdatedAppGetsOneForceUpgradeDialogThatLeadsToTheStore() {
        Utils.init(RuntimeEnvironment.getApplication());
        PageActivity page = Robolectric.buildActivity(PageActivity.class).setup().get();
        // With a minimum version no app can reach, the backend answers each call with 40310.
        backend.minVersionCode = Integer.MAX_VALUE;

        TrackingService.getInstance().getAccountApi().generateGuestToken().subscribe(r -> { }, ErrorReportInterceptorTest::ignore);
        // Idling the main looper runs the posted work that shows the dialog.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = page.alertDialog;
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        // The dialog's decor view carries the code that opened it, tagged under the upgrade
        // string's resource id.
        assertEquals("40310", dialog.getWindow().getDecorView().getTag(R.string.http_force_upgrade_upgrade));

        TrackingService.getInstance().getAccountApi().generateGuestToken().subscribe(r -> { }, ErrorReportInterceptorTest::ignore);
        shadowOf(Looper.getMainLooper()).idle();
        // A second 40310 answer reuses the dialog already showing instead of opening another.
        assertSame(dialog, page.alertDialog);

        page.alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent market = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("market://details?id=" + page.getPackageName(), market.getDataString());
        // The positive button opens the store without dismissing the dialog.
        assertTrue(dialog.isShowing());
    }
}

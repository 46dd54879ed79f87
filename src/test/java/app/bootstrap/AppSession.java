package app.bootstrap;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.core2.AppUtils;
import app.error.CrashReporter;
import app.home.drawer.NavFragment;
import app.net.observer.TrackingService;
import app.testconfig.TestConfigState;

import backend.AccountEndpoints;
import backend.Backend;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.normebex.shopper.views.home.HomeActivity;
import com.normebex.NormeBex.R;
import com.normebex.shopper.views.login.BaseNativeLoginOrRegisterActivity;
import com.normebex.shopper.views.login.LoginRegisterStateActivity;
import com.normebex.shopper.views.login.NativeCreateAccountActivity;
import com.normebex.shopper.views.login.NativeEnterEmailActivity;
import com.normebex.shopper.views.login.NativeLoginActivity;
import com.normebex.shopper.views.scheme.RouterActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * What the tests that start the app share: the backend stand-in as the server of a debug build,
 * the launcher start, and running the main looper until the screen a user waits for is there.
 * Use it in tests run under {@code @Config(application = StartTestApplication.class)}.
 */
public final class AppSession implements AutoCloseable {

    public final Backend backend;

    private AppSession(Backend backend) {
        this.backend = backend;
    }

    /** Starts the backend stand-in and points a debug build's services at it. */
    public static AppSession open() throws IOException {
        // A new process has a new event bus: screens of earlier tests (never destroyed) stay
        // registered on the old one and would answer this test's events against its backend.
        try {
            java.lang.reflect.Field bus = org.greenrobot.eventbus.EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        // ... and opens its own local databases (DbHelper and EncryptHelper reopen them on first use).
        app.courier.model.DbHelper.instance = null;
        app.db.EncryptHelper.instance = null;
        AppSession session = new AppSession(Backend.start());
        // Debug builds send every service to TestConfigState.serverHost (BaseService).
        CrashReporter.debugMode = true;
        TestConfigState.serverHost = session.backend.baseUrl();
        // A debug build counts as the Google channel unless this is set; the other channels
        // first ask for agreement to the privacy scheme.
        TestConfigState.forceDomesticChannel = true;
        // A new process makes its services anew, on this test's server.
        TrackingService.instance = null;
        app.net.observer.ConsumerService.instance = null;
        return session;
    }

    @Override
    public void close() {
        SCREENS.clear();
        STOPPED.clear();
        backend.close();
        TestConfigState.serverHost = null;
        TestConfigState.forceDomesticChannel = false;
        CrashReporter.debugMode = false;
        TrackingService.instance = null;
        FirebaseRemoteConfig.server.clear();
        FirebaseRemoteConfig.getInstance().fetchAndActivate();
    }

    /**
     * A returning guest (privacy agreed, guest token kept, the account on the server) opens the app
     * from the launcher: splash, router, home. Returns home with its first screen drawn.
     */
    public HomeActivity homeAsGuest(String token) throws Exception {
        keepGuest(token);
        start(launcher());
        start(nextStarted());
        return (HomeActivity) start(nextStarted());
    }

    /** What a returning guest's app keeps (privacy agreed, the guest token) and the account on the server. */
    public void keepGuest(String token) {
        // A guest the test already filled (backend.addGuest) keeps what it holds.
        if (!backend.accounts.containsKey(token)) {
            backend.addGuest(token);
        }
        AppUtils.setBooleanPreference("NORMEBEX_INFO", "has_agree_private_scheme", true);
        AppUtils.setStringPreference("account_config", "anonymous_account_token", token);
    }

    /**
     * A user without an account (privacy agreed) opens the app from the launcher: splash, router,
     * the sign-in landing page. Returns the landing page with its views bound.
     */
    public static LoginRegisterStateActivity landing() throws Exception {
        AppUtils.setBooleanPreference("NORMEBEX_INFO", "has_agree_private_scheme", true);
        start(launcher());
        start(nextStarted());
        LoginRegisterStateActivity landing = (LoginRegisterStateActivity) start(nextStarted());
        // The landing page is inflated off the main thread.
        waitUntil(() -> landing.loginButton != null);
        return landing;
    }

    /**
     * A user with an email account (added to the backend stand-in when it has none) opens the app
     * and signs in with email and password: landing page, email, password, router, home. Returns
     * home, signed in.
     */
    public HomeActivity homeSignedIn(String email, String password) throws Exception {
        if (AccountEndpoints.of(backend).user(email) == null) {
            AccountEndpoints.of(backend).addUser(email, password);
        }
        return submitPassword(passwordStep(email), password);
    }

    /** From the launcher to the landing page's email sign-up, the address, and the password step. */
    public static BaseNativeLoginOrRegisterActivity passwordStep(String email) throws Exception {
        LoginRegisterStateActivity landing = landing();
        TextView emailSignUp = landing.findViewById(R.id.login_register_email_sign_up_tv);
        ((Spanned) emailSignUp.getText()).getSpans(0, emailSignUp.length(), ClickableSpan.class)[0].onClick(emailSignUp);
        NativeEnterEmailActivity enterEmail = (NativeEnterEmailActivity) start(nextStarted());
        enterEmail.getBinding().contentLayout.inputLayout.inputEt.setText(email);
        enterEmail.getBinding().contentLayout.continueBtn.performClick();
        return (BaseNativeLoginOrRegisterActivity) start(awaitStarted(NativeLoginActivity.class, NativeCreateAccountActivity.class));
    }

    /** Types the password and submits it; returns home once the router has opened it. */
    public static HomeActivity submitPassword(BaseNativeLoginOrRegisterActivity step, String password) throws Exception {
        step.getBinding().content.passwordLayout.inputEt.setText(password);
        step.getBinding().content.loginButton.performClick();
        Activity router = start(awaitStarted(RouterActivity.class));
        Intent home = nextStarted();
        assertTrue(router.isFinishing());
        return (HomeActivity) start(home);
    }

    /** Opens home's drawer from the toolbar and picks the row of that page; returns the page shown. */
    public static Fragment openFromDrawer(HomeActivity home, NavFragment nav) throws Exception {
        home.toolbar.getChildAt(home.toolbar.getChildCount() - 1).performClick();
        home.findViewById(nav.layoutId).performClick();
        waitUntil(() -> {
            Fragment page = home.getSupportFragmentManager().findFragmentByTag(nav.tag);
            return page != null && page.isVisible();
        });
        return home.getSupportFragmentManager().findFragmentByTag(nav.tag);
    }

    /** A user's tap: only on a view that is shown and laid out with a size. */
    public static void tap(View view) {
        assertTrue("not shown", view.isShown());
        assertTrue("no size", view.getWidth() > 0 && view.getHeight() > 0);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The launcher intent of the manifest, as the home screen of the device starts the app. */
    public static Intent launcher() {
        Application app = RuntimeEnvironment.getApplication();
        return app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    }

    /** Creates, starts and resumes the activity that the intent names. */
    public static Activity start(Intent intent) throws ClassNotFoundException {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type =
                (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        ActivityController<? extends Activity> screen = Robolectric.buildActivity(type, intent).setup();
        SCREENS.add(screen);
        return screen.get();
    }

    /** Screens that start() created, oldest first. */
    private static final List<ActivityController<? extends Activity>> SCREENS = new ArrayList<>();
    private static final java.util.Set<ActivityController<? extends Activity>> STOPPED = new java.util.HashSet<>();

    /** The user leaves the app: every screen start() created stops, and those that finished go. */
    public static void leaveApp() {
        for (ActivityController<? extends Activity> screen : SCREENS) {
            Activity activity = screen.get();
            if (!activity.isDestroyed() && STOPPED.add(screen)) {
                screen.pause().stop();
            }
            if (activity.isFinishing() && !activity.isDestroyed()) {
                screen.destroy();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The user comes back to the app, to the screen that was on top. */
    public static void returnTo(Activity activity) {
        for (ActivityController<? extends Activity> screen : SCREENS) {
            if (screen.get() == activity && STOPPED.remove(screen)) {
                screen.restart().resume();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The next screen the app asked to start (after the main looper ran). */
    public static Intent nextStarted() {
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no screen was started", next);
        return next;
    }

    /**
     * The next screen the app asks to start once the main looper has run (30 s at most); with
     * screens named, the next of those (a late start left by an earlier test's background work is
     * passed over).
     */
    public static Intent awaitStarted(Class<?>... screens) throws InterruptedException {
        Intent[] next = new Intent[1];
        waitUntil(() -> {
            while (next[0] == null) {
                Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                if (started == null) {
                    return false;
                }
                for (Class<?> screen : screens) {
                    if (screen.getName().equals(started.getComponent().getClassName())) {
                        next[0] = started;
                    }
                }
                if (screens.length == 0) {
                    next[0] = started;
                }
            }
            return true;
        });
        return next[0];
    }

    /**
     * Ends a test's app as the user closing its task would: every screen start() created is
     * destroyed (their polling stops), then the main looper runs for a while, so that replies
     * still on their way land within this test and not in the next one.
     */
    public static void settle() throws InterruptedException {
        for (ActivityController<? extends Activity> screen : SCREENS) {
            if (!screen.get().isDestroyed()) {
                if (!STOPPED.contains(screen)) {
                    screen.pause().stop();
                }
                screen.destroy();
            }
        }
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    /** Runs the main looper (network replies arrive on it) until the condition holds, 30 s at most. */
    public static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 600 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", condition.getAsBoolean());
    }
}

package app.bootstrap;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import app.core2.AppUtils;
import app.error.CrashReporter;
import app.net.observer.TrackingService;
import app.testconfig.TestConfigState;

import backend.Backend;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.normebex.shopper.views.home.HomeActivity;

import org.greenrobot.eventbus.EventBus;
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
        // ... and opens its own local database (DbHelper reopens it on first use).
        app.courier.model.DbHelper.instance = null;
        AppSession session = new AppSession(Backend.start());
        // Debug builds send every service to TestConfigState.serverHost (BaseService).
        CrashReporter.debugMode = true;
        TestConfigState.serverHost = session.backend.baseUrl();
        // A debug build counts as the Google channel unless this is set; the other channels
        // first ask for agreement to the privacy scheme.
        TestConfigState.forceDomesticChannel = true;
        TrackingService.instance = null;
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
        // The next test starts the app as a new process would: without the screens and presenters
        // of this one still subscribed to the event bus.
        try {
            java.lang.reflect.Field bus = EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * A returning guest (privacy agreed, guest token kept, the account on the server) opens the app
     * from the launcher: splash, router, home. Returns home with its first screen drawn.
     */
    public HomeActivity homeAsGuest(String token) throws Exception {
        // A guest the test already filled (backend.addGuest) keeps what it holds.
        if (!backend.accounts.containsKey(token)) {
            backend.addGuest(token);
        }
        AppUtils.setBooleanPreference("NORMEBEX_INFO", "has_agree_private_scheme", true);
        AppUtils.setStringPreference("account_config", "anonymous_account_token", token);
        start(launcher());
        start(nextStarted());
        return (HomeActivity) start(nextStarted());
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

    /** Runs the main looper (network replies arrive on it) until the condition holds, 10 s at most. */
    public static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", condition.getAsBoolean());
    }
}

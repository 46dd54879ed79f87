package app.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;

import app.bootstrap.AppSession;
import app.bootstrap.StartTestApplication;

import backend.Backend;

import gms.PlayServicesInstanceId;

import com.google.gson.JsonObject;
import com.normebex.shopper.views.home.HomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

/**
 * The device registration of a returning guest: the app process starts on a device with Play
 * services, takes the push token and creates the device (device/create); when the user comes back
 * to the app, a notification permission changed meanwhile is reported
 * (device/report-system-notification-status). One test: the app's process (its lifecycle owner,
 * the registration's last values) lives as long as the JVM.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DeviceRegistrationTest.ReturningGuest.class)
public class DeviceRegistrationTest {

    /** The app's Application on a device with Play services, over the stores of an earlier run. */
    public static class ReturningGuest extends StartTestApplication {
        static PlayServicesInstanceId playServices;

        @Override
        public void onCreate() {
            getSharedPreferences("NORMEBEX_INFO", Context.MODE_PRIVATE).edit()
                    .putBoolean("has_agree_private_scheme", true).commit();
            getSharedPreferences("account_config", Context.MODE_PRIVATE).edit()
                    .putString("anonymous_account_token", "kept-guest").commit();
            // The install id and the language the user picked (Nederlands) in that run.
            getSharedPreferences("Common_setting", Context.MODE_PRIVATE).edit()
                    .putString("install_id", "install-1").putInt("language_code", 10).commit();
            playServices = PlayServicesInstanceId.install(this);
            super.onCreate();
        }
    }

    private final TimeZone zone = TimeZone.getDefault();
    private AppSession session;
    private Backend.Account guest;

    @Before
    public void setUp() throws Exception {
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
        session = AppSession.open();
        session.backend.addGuest("kept-guest");
        guest = session.backend.accounts.get("kept-guest");
    }

    @After
    public void tearDown() throws Exception {
        AppSession.settle();
        session.close();
        TimeZone.setDefault(zone);
    }

    private JsonObject device() {
        return guest.devices.values().iterator().next();
    }

    private int reports() {
        int n = 0;
        synchronized (session.backend.calls) {
            for (Backend.Call call : session.backend.calls) {
                n += call.path.endsWith("device/report-system-notification-status") ? 1 : 0;
            }
        }
        return n;
    }

    /** The user leaves the app; the process is in the background 700 ms after its last screen paused. */
    private static void leaveApp() {
        AppSession.leaveApp();
        ShadowLooper.idleMainLooper(700, TimeUnit.MILLISECONDS);
    }

    @Test
    public void startCreatesTheDeviceAndAPermissionChangedWhileAwayIsReportedOnReturn() throws Exception {
        HomeActivity home = session.homeAsGuest("kept-guest");
        AppSession.waitUntil(() -> !guest.devices.isEmpty());

        JsonObject device = device();
        // The push token is the one Play services issued to the app.
        assertTrue(ReturningGuest.playServices.tokens.containsValue(device.get("device_token").getAsString()));
        assertEquals("install-1", device.get("mobile_device_id").getAsString());
        assertEquals("android", device.get("os_type").getAsString());
        assertEquals("nl-NL", device.get("language").getAsString());
        assertEquals(8 * 3600, device.get("timezone").getAsInt());
        // The server's id for the device is kept (once its answer is back).
        android.content.SharedPreferences common = RuntimeEnvironment.getApplication()
                .getSharedPreferences("Common_setting", Context.MODE_PRIVATE);
        AppSession.waitUntil(() -> common.contains("device_server_unique_id"));
        assertEquals(device.get("device_id").getAsString(), common.getString("device_server_unique_id", null));

        // The first time in the background the device's permission is reported as it is.
        leaveApp();
        AppSession.waitUntil(() -> device().has("system_status"));
        assertEquals("enabled", device().get("system_status").getAsString());

        // The user turns the app's notifications off in the system settings and comes back.
        NotificationManager notifications = (NotificationManager)
                RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        shadowOf(notifications).setNotificationsEnabled(false);
        AppSession.returnTo(home);
        AppSession.waitUntil(() -> "disabled".equals(device().get("system_status").getAsString()));
        assertEquals(2, reports());

        // Away and back again with nothing changed: nothing is sent.
        leaveApp();
        AppSession.returnTo(home);
        AppSession.settle();
        assertEquals(2, reports());
    }
}

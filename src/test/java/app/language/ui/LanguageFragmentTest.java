package app.language.ui;

import static app.bootstrap.AppSession.start;
import static app.bootstrap.AppSession.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.bootstrap.AppSession;
import app.bootstrap.StartTestApplication;
import app.core2.AppUtils;
import app.home.drawer.NavFragment;

import backend.Backend;

import com.google.gson.JsonObject;
import com.normebex.NormeBex.R;
import com.normebex.shopper.views.home.HomeActivity;
import com.normebex.shopper.views.scheme.RouterActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Locale;

/** The drawer's Language page: the options, picking one, the device's language, the restart. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartTestApplication.class)
public class LanguageFragmentTest {

    private AppSession session;
    private Locale before;

    @Before
    public void setUp() throws Exception {
        before = Locale.getDefault();
        session = AppSession.open();
    }

    @After
    public void tearDown() {
        session.close();
        Locale.setDefault(before);
    }

    private LanguageFragment openFromDrawer(String deviceId) throws Exception {
        Backend.Account guest = session.backend.addGuest("guest-lang");
        JsonObject device = new JsonObject();
        device.addProperty("device_id", "dev-1");
        device.addProperty("language", "en_US");
        guest.devices.put("dev-1", device);
        AppUtils.setStringPreference("Common_setting", "device_server_unique_id", deviceId);
        HomeActivity home = session.homeAsGuest("guest-lang");
        home.toolbar.getChildAt(home.toolbar.getChildCount() - 1).performClick();
        home.findViewById(NavFragment.LANGUAGE_FRAGMENT.layoutId).performClick();
        waitUntil(() -> {
            Fragment page = home.getSupportFragmentManager().findFragmentByTag(NavFragment.LANGUAGE_FRAGMENT.tag);
            return page != null && page.isVisible();
        });
        return (LanguageFragment) home.getSupportFragmentManager().findFragmentByTag(NavFragment.LANGUAGE_FRAGMENT.tag);
    }

    private static Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void pickingGermanUpdatesTheDeviceSavesAndRestartsInGerman() throws Exception {
        LanguageFragment page = openFromDrawer("dev-1");
        View root = page.requireView();
        // Thirteen options; with nothing saved the automatic one is marked.
        assertTrue(root.findViewById(R.id.language_auto_ll).isSelected());
        assertEquals(View.VISIBLE, root.findViewById(R.id.language_auto_selected_img).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.language_de_selected_img).getVisibility());
        while (started() != null) {
            // the start's own screens
        }

        root.findViewById(R.id.language_de_ll).performClick();
        waitUntil(() -> AppUtils.getIntPreference("Common_setting", "language_code", 0) == 3);
        assertEquals("de_DE", session.backend.accounts.get("guest-lang").devices.get("dev-1").get("language").getAsString());
        assertEquals(Locale.GERMANY, Locale.getDefault());
        assertTrue(root.findViewById(R.id.language_de_ll).isSelected());

        // The app starts again through the router, in German.
        Intent restart = started();
        assertEquals(RouterActivity.class.getName(), restart.getComponent().getClassName());
        int flags = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP;
        assertEquals(flags, restart.getFlags() & flags);
        Activity router = start(restart);
        assertEquals(Locale.GERMANY, router.getResources().getConfiguration().getLocales().get(0));
    }

    @Test
    public void withoutARegisteredDeviceTheChoiceIsSavedWithoutACall() throws Exception {
        LanguageFragment page = openFromDrawer("");
        while (started() != null) {
            // the start's own screens
        }
        int calls = session.backend.calls.size();
        page.requireView().findViewById(R.id.language_ja_ll).performClick();
        waitUntil(() -> AppUtils.getIntPreference("Common_setting", "language_code", 0) == 7);
        assertEquals(Locale.JAPAN, Locale.getDefault());
        assertTrue(session.backend.calls.subList(calls, session.backend.calls.size()).stream()
                .noneMatch(c -> c.path.endsWith("device/update")));
        assertEquals(RouterActivity.class.getName(), started().getComponent().getClassName());
    }

    @Test
    public void aFailedDeviceUpdateKeepsTheLanguage() throws Exception {
        // The server does not know this device.
        LanguageFragment page = openFromDrawer("dev-gone");
        while (started() != null) {
            // the start's own screens
        }
        page.requireView().findViewById(R.id.language_fr_ll).performClick();
        waitUntil(() -> session.backend.calls.stream().anyMatch(c -> c.path.endsWith("device/update")));
        Thread.sleep(300);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(0, AppUtils.getIntPreference("Common_setting", "language_code", 0));
        assertTrue(page.requireView().findViewById(R.id.language_auto_ll).isSelected());
        assertNull(started());
    }
}

/*
 * Runs the app under StartTestApplication through an AppSession whose backend holds a map of
 * served files. The offered Play version comes from the static
 * AppUpdateManager.availableVersionCode, and the prompt switch comes from the static
 * FirebaseRemoteConfig.server map after fetchAndActivate. Each test reaches home as a guest, waits
 * for an AlertDialog, and checks its message and what its buttons do. The first test checks the
 * release-note text, the saved version preferences, the store intent, and that a relaunch shows
 * nothing. The second test checks that the prompt is off until config turns it on, and that it
 * falls back to a fixed string when no notes are served.
 */
package app.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.bootstrap.AppSession;
import app.bootstrap.StartTestApplication;
import app.core2.AppUtils;

import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.nio.charset.StandardCharsets;

/**
 * The update prompt on home: Play offers a newer version, the release notes come from the update
 * host, and the dialog shows once per offered version while Remote Config allows it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartTestApplication.class)
public class UpdatePromptTest {

    private AppSession session;

    @Before
    public void setUp() throws Exception {
        session = AppSession.open();
        // The notes path carries the version code 7, the same value given to availableVersionCode
        // below. The XML supplies the name 2.3.0 and the text the dialog must show.
        session.backend.files.put("android/7/en/what-new.xml", ("<update><versionName>2.3.0</versionName>"
                + "<content>Faster sync</content></update>").getBytes(StandardCharsets.UTF_8));
        // This static field outlives the test, so tearDown puts it back to 0 before the next test
        // runs.
        AppUpdateManager.availableVersionCode = 7;
    }

    @After
    public void tearDown() {
        AppUpdateManager.availableVersionCode = 0;
        session.close();
    }

    @Test
    public void newerVersionIsOfferedOncePerVersionAndUpdateOpensTheStore() throws Exception {
        // The config server turns the prompt on; the app has fetched it (its start fetches).
        FirebaseRemoteConfig.server.put("reviews_bool_update_popup", "true");
        // The server value takes effect only once fetched and activated, so this happens before
        // the session reaches home.
        FirebaseRemoteConfig.getInstance().fetchAndActivate();
        session.homeAsGuest("guest-1");
        AlertDialog dialog = waitForDialog();
        String message = ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
        assertTrue(message, message.contains("2.3.0") && message.contains("Faster sync"));
        // What About reads: the offered version and its name.
        assertEquals(7, AppUtils.getIntPreference("app_update_prefs", "latest_version_code", -1));
        assertEquals("2.3.0", AppUtils.getStringPreference("app_update_prefs", "latest_version_name", ""));

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        // getNextStartedActivity hands back the next recorded started intent. Here that must be a
        // VIEW intent for this package's store page.
        Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=" + RuntimeEnvironment.getApplication().getPackageName(),
                store.getData().toString());

        // The app opened again: the same version is not offered twice.
        ShadowDialog.reset();
        // The dialog record is cleared just before this, so the null check below sees only dialogs
        // from this relaunch. The launcher intent and the next two started intents walk the launch
        // forward again.
        AppSession.start(AppSession.launcher());
        AppSession.start(AppSession.nextStarted());
        AppSession.start(AppSession.nextStarted());
        // No dialog is expected, so there is nothing to wait for. A fixed sleep, then draining the
        // main looper, gives background work the chance to post one before the check.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void laterClosesThePromptAndRemoteConfigCanTurnItOff() throws Exception {
        session.homeAsGuest("guest-2");
        // Same fixed wait as the relaunch check in the first test, because the expected result
        // here is also that no dialog appears.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        // Off by default (reviews_bool_update_popup).
        assertNull(ShadowDialog.getLatestDialog());

        FirebaseRemoteConfig.server.put("reviews_bool_update_popup", "true");
        FirebaseRemoteConfig.getInstance().fetchAndActivate();
        // Without release notes for the version the dialog still offers it, in general words.
        session.backend.files.clear();
        AppSession.start(AppSession.launcher());
        AppSession.start(AppSession.nextStarted());
        AppSession.start(AppSession.nextStarted());
        AlertDialog dialog = waitForDialog();
        String message = ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
        assertEquals(RuntimeEnvironment.getApplication().getString(com.normebex.NormeBex.R.string.update_app_new_version_text),
                message.trim());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        // The negative button only closes the dialog, so no intent was started at all.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /**
     * Polls through AppSession.waitUntil until the latest dialog is an AlertDialog that is
     * showing. The cast on return relies on that condition having held.
     */
    private static AlertDialog waitForDialog() throws InterruptedException {
        AppSession.waitUntil(() -> {
            Dialog latest = ShadowDialog.getLatestDialog();
            return latest instanceof AlertDialog && latest.isShowing();
        });
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }
}

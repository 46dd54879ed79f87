/*
 * Tests NotificationPermissionDialog shown over a guest HomeActivity, in a session AppSession
 * opens and closes around each test. show adds the prompt to home's FragmentManager under a tag,
 * waits for its dialog and checks that it cannot be cancelled. The test taps close, which
 * dismisses the prompt and turns off the stored show-again preference, then resets that preference
 * and taps turn on in a second prompt, which dismisses it, opens the system settings for this
 * app's notifications and leaves the preference as it was.
 */
package app.notification.ui;

import static app.bootstrap.AppSession.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import app.bootstrap.AppSession;
import app.bootstrap.StartTestApplication;
import app.core2.AppUtils;

import com.normebex.NormeBex.R;
import com.normebex.shopper.views.home.HomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The notification permission prompt, shown over home through its FragmentManager as a host shows it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartTestApplication.class)
public class NotificationPermissionDialogTest {

    private AppSession session;

    @Before
    public void setUp() throws Exception {
        session = AppSession.open();
    }

    @After
    public void tearDown() {
        session.close();
    }

    /**
     * Returns the showing Dialog so the test can find the prompt's buttons in its views.
     */
    private Dialog show(HomeActivity home, NotificationPermissionDialog prompt) throws Exception {
        prompt.show(home.getSupportFragmentManager(), "notification_grant");
        // DialogFragment.show only commits a transaction, so the dialog appears later and the test
        // waits for it.
        waitUntil(() -> prompt.getDialog() != null && prompt.getDialog().isShowing());
        // Back does not close it.
        assertFalse(prompt.isCancelable());
        return prompt.getDialog();
    }

    @Test
    public void closeRemembersTheAnswerAndTurnOnOpensTheAppsNotificationSettings() throws Exception {
        HomeActivity home = session.homeAsGuest("guest-grant");
        NotificationPermissionDialog prompt = new NotificationPermissionDialog();
        AppSession.tap(show(home, prompt).findViewById(R.id.close_img));
        // The tag leaving the FragmentManager shows the prompt dismissed itself after the tap.
        waitUntil(() -> home.getSupportFragmentManager().findFragmentByTag("notification_grant") == null);
        // The default passed is true, so false can only come from the close tap having stored it.
        assertFalse(AppUtils.getBooleanPreference("NORMEBEX_INFO", "key_need_show_notification_grant_dialog", true));

        // Set back to true so the final check can show that turn on leaves it unchanged.
        AppUtils.setBooleanPreference("NORMEBEX_INFO", "key_need_show_notification_grant_dialog", true);
        NotificationPermissionDialog again = new NotificationPermissionDialog();
        AppSession.tap(show(home, again).findViewById(R.id.turn_on_tv));
        waitUntil(() -> home.getSupportFragmentManager().findFragmentByTag("notification_grant") == null);
        Intent settings = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, settings.getAction());
        // The package travels in the extra that Settings.EXTRA_APP_PACKAGE names, so the settings
        // screen opens for this app.
        assertEquals(home.getPackageName(), settings.getStringExtra("android.provider.extra.APP_PACKAGE"));
        // Turn on leaves the answer as it was.
        assertTrue(AppUtils.getBooleanPreference("NORMEBEX_INFO", "key_need_show_notification_grant_dialog", false));
    }
}

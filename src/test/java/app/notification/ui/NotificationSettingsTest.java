/*
 * Drives the drawer's notification page against the AppSession backend, which records every
 * request in backend.calls. loads and lastSaved scan those recorded calls by path suffix.
 * openFromDrawer notes how many settings fetches happened before, clicks its way to the page, then
 * waits for a new fetch and for the master switch to show the server's value. The test turns off
 * one status row and then all pushes, waiting each time for the saved body to show the change, and
 * reopens the page to read what the server kept.
 */
package app.notification.ui;

import static app.bootstrap.AppSession.waitUntil;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;

import app.bootstrap.AppSession;
import app.bootstrap.StartTestApplication;
import app.home.drawer.NavFragment;

import backend.Backend;

import com.google.gson.JsonObject;
import com.normebex.shopper.views.home.HomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The drawer's notification page: settings load from the server, a change is saved there and kept. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartTestApplication.class)
public class NotificationSettingsTest {

    /**
     * Opened fresh before each test and closed after it; its backend and home screens are what
     * every helper reads.
     */
    private AppSession session;

    @Before
    public void setUp() throws Exception {
        session = AppSession.open();
    }

    @After
    public void tearDown() {
        session.close();
    }

    private int loads() {
        // Holds the calls list's own lock while counting, so a request recorded meanwhile cannot
        // change the list mid-stream.
        synchronized (session.backend.calls) {
            return (int) session.backend.calls.stream()
                    .filter(c -> c.path.endsWith("setting/get-notification-settings")).count();
        }
    }

    /** The last settings the app saved, as sent. */
    private JsonObject lastSaved() {
        synchronized (session.backend.calls) {
            // Stays null until an update call exists; the loop keeps overwriting, so the newest
            // match wins, e.g. with updates A then B it returns B's body.
            JsonObject last = null;
            for (Backend.Call c : session.backend.calls) {
                if (c.path.endsWith("setting/update-notification-settings")) {
                    last = c.json();
                }
            }
            return last;
        }
    }

    /** Opens the page and waits until it shows the server's answer (its pushes switch as the server holds it). */
    private NotificationFragment openFromDrawer(boolean enabledOnServer) throws Exception {
        HomeActivity home = session.homeAsGuest("guest-notify");
        // Taken before the clicks, so the wait below needs a fetch caused by this opening and not
        // one left over from an earlier opening in the same test.
        int before = loads();
        // The drawer is opened by clicking the toolbar's last child, so this depends on the
        // toolbar's child order.
        home.toolbar.getChildAt(home.toolbar.getChildCount() - 1).performClick();
        home.findViewById(NavFragment.NOTIFICATION_FRAGMENT.layoutId).performClick();
        // Waits for three things at once: the page is attached and visible, a fresh settings fetch
        // was recorded, and the master switch already matches the server, so the asserts run after
        // the reply is bound.
        waitUntil(() -> {
            Fragment page = home.getSupportFragmentManager().findFragmentByTag(NavFragment.NOTIFICATION_FRAGMENT.tag);
            return page != null && page.isVisible() && loads() > before
                    && ((NotificationFragment) page).binding.notificationEnableSw.isChecked() == enabledOnServer;
        });
        return (NotificationFragment) home.getSupportFragmentManager().findFragmentByTag(NavFragment.NOTIFICATION_FRAGMENT.tag);
    }

    @Test
    public void switchesTurnedOffAreSavedAndStayOffWhenThePageOpensAgain() throws Exception {
        // true because the guest was just created and the server holds pushes on.
        NotificationFragment page = openFromDrawer(true);
        // A new account has every push on.
        assertTrue(page.binding.notificationEnableSw.isChecked());
        assertTrue(page.binding.deliveredLayout.checkBox.isChecked());
        assertTrue(page.binding.deliveredLayout.containerLayout.isEnabled());

        // Clicking the row's container toggles its checkbox; the wait then needs a saved body with
        // delivered false.
        page.binding.deliveredLayout.containerLayout.performClick();
        waitUntil(() -> lastSaved() != null
                && !lastSaved().getAsJsonObject("notification_setting").get("delivered").getAsBoolean());
        // Turning off one status must leave the others in the saved body as they were.
        assertTrue(lastSaved().getAsJsonObject("notification_setting").get("in_transit").getAsBoolean());
        // The receive row toggles the master switch; lastSaved is non-null here because the
        // previous wait needed an update.
        page.binding.receiveRl.performClick();
        waitUntil(() -> !lastSaved().get("notification_enabled").getAsBoolean());

        // The app opens again: the page shows what the server kept.
        NotificationFragment again = openFromDrawer(false);
        // The reopened page shows the server's state: master off, delivered off, in_transit still
        // on.
        assertFalse(again.binding.notificationEnableSw.isChecked());
        assertFalse(again.binding.deliveredLayout.checkBox.isChecked());
        assertTrue(again.binding.inTransitLayout.checkBox.isChecked());
        // With pushes off the status rows cannot be changed.
        assertFalse(again.binding.inTransitLayout.containerLayout.isEnabled());
    }
}

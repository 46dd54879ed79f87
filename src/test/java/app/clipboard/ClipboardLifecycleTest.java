package app.clipboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;

import app.bootstrap.AppSession;
import app.bootstrap.StartTestApplication;
import app.tracking.add.source.AddTrackingSource;
import app.tracking.detail2.RuleLoader;

import backend.AddEndpoints;
import backend.Backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.normebex.shopper.views.home.HomeActivity;
import com.normebex.shopper.views.tracking.TrackingAddActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * A number copied elsewhere is offered when the user comes back to the app, if the backend's
 * clipboard rules accept the copied text; the offer opens the form with it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartTestApplication.class)
public class ClipboardLifecycleTest {

    private AppSession session;

    @Before
    public void setUp() throws Exception {
        // A new process: the lifecycle's counters and the loaded rules start empty.
        ClipboardLifecycle lifecycle = ClipboardLifecycle.Holder.INSTANCE;
        lifecycle.startedCount = 0;
        lifecycle.liveActivityCount = 0;
        lifecycle.needRefresh = false;
        lifecycle.topActivity = null;
        lifecycle.mFirstStart = true;
        lifecycle.mReturnedFromBackground = false;
        RuleLoader.Holder.instance.rules = null;
        session = AppSession.open();
        AddEndpoints.State state = AddEndpoints.of(session.backend);
        state.clipboardRules.add(json("{\"rule_id\":\"r-deny\",\"rule_type\":\"deny\",\"match_regex\":\"(?i)order\\\\s*#\"}"));
        state.clipboardRules.add(json("{\"rule_id\":\"r-ups\",\"rule_type\":\"accept\",\"match_regex\":\"\\\\b(1Z[0-9A-Z]{16})\\\\b\"}"));
        session.backend.couriers.add(json("{\"slug\":\"ups\",\"name\":\"UPS\",\"icon_url\":\"" + session.backend.baseUrl()
                + "icons/ups.png\",\"tracking_number_regex\":\"1Z[0-9A-Z]{16}\"}"));
    }

    @After
    public void tearDown() {
        session.close();
    }

    @Test
    public void numberCopiedBeforeOpeningTheAppIsOfferedAndOpensTheForm() throws Exception {
        copy("Your parcel 1Z999AA10123456784 ships today");
        session.homeAsGuest("guest-1");

        acceptOffer();
        Intent opened = AppSession.nextStarted();
        assertEquals(AddTrackingSource.CLIPBOARD, opened.getSerializableExtra("tracking_add_scene_enum"));
        TrackingAddActivity form = (TrackingAddActivity) AppSession.start(opened);
        assertEquals("1Z999AA10123456784", form.getTrackingNumber());

        // Saved with its source: the clipboard offer and the rule that found the number.
        Backend.Account guest = session.backend.accounts.get("guest-1");
        AppSession.waitUntil(() -> form.binding.trackingAddCommitBtn.isEnabled());
        form.binding.trackingAddCommitBtn.performClick();
        AppSession.waitUntil(() -> guest.feeds.size() == 1);
        JsonObject sent = session.backend.calls.stream().filter(c -> c.path.endsWith("feeds/create"))
                .findFirst().get().json().getAsJsonObject("tracking");
        assertEquals("clipboard", sent.get("scene").getAsString());
        assertEquals("r-ups", sent.getAsJsonObject("source").getAsJsonObject("clipboard_popup")
                .get("rule_id").getAsString());
    }

    @Test
    public void textNoRuleAcceptsIsNotOfferedButANumberCopiedWhileAwayIsOnReturn() throws Exception {
        // Debug builds also listen to clipboard changes; the device tells only the app in focus.
        ClipboardLifecycle.Holder.INSTANCE.mFirstStart = false;
        copy("Order #1Z999AA10123456784 confirmed");
        HomeActivity home = session.homeAsGuest("guest-1");
        AppSession.waitUntil(() -> RuleLoader.Holder.instance.rules != null);
        Thread.sleep(500);
        AppSession.waitUntil(() -> true);
        assertNull(ShadowDialog.getLatestDialog());

        AppSession.leaveApp();
        copy("Track 1Z999AA10123456785 here");
        AppSession.returnTo(home);
        acceptOffer();
        Intent opened = AppSession.nextStarted();
        assertEquals(AddTrackingSource.CLIPBOARD, opened.getSerializableExtra("tracking_add_scene_enum"));
        assertEquals("1Z999AA10123456785", ((com.normebex.shopper.views.shipment.detail.model.TrackingAddArgs)
                opened.getParcelableExtra("tracking_add_args")).trackingNumber);
    }

    /** Waits for the clipboard offer and takes it. */
    private static void acceptOffer() throws InterruptedException {
        AppSession.waitUntil(() -> ShadowDialog.getLatestDialog() != null);
        AlertDialog offer = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(offer.isShowing());
        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    private static void copy(String text) {
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("copied", text));
    }

    private static JsonObject json(String text) {
        return JsonParser.parseString(text).getAsJsonObject();
    }
}

/*
 * Seeds a local Backend with a pending shipment and a stored suggestion, opens the tracking detail
 * activity for it, and follows the path through the suggestion row, the bottom sheet and the
 * confirm dialog. setUp points TestConfigState at the backend and clears the static
 * TrackingService.instance; tearDown resets each of these globals. waitUntil pumps the main looper
 * between short sleeps, and findText walks a view tree depth-first to find a label.
 */
package app.review.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import app.core2.AppUtils;
import app.error.CrashReporter;
import app.net.observer.TrackingService;
import app.testconfig.TestConfigState;
import app.bootstrap.StartTestApplication;

import backend.Backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.normebex.NormeBex.R;
import com.normebex.shopper.views.shipment.detail.TrackingDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.function.BooleanSupplier;

/**
 * The courier suggestion sheet as a user meets it: the detail page of a pending shipment lists the
 * backend's suggestion, its View opens the sheet, Add and Confirm create the suggested tracking.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartTestApplication.class)
public class CourierDetailFragmentTest {

    /**
     * A fresh server for each test; its baseUrl becomes the app's host.
     */
    private Backend backend;

    @Before
    public void setUp() throws IOException {
        backend = Backend.start();
        CrashReporter.debugMode = true;
        TestConfigState.serverHost = backend.baseUrl();
        TestConfigState.forceDomesticChannel = true;
        // Cleared so that a service built by an earlier test, against another server, is not
        // reused.
        TrackingService.instance = null;
    }

    @After
    public void tearDown() {
        // The globals are restored after the server closes, so a later test that does not set them
        // starts from the defaults.
        backend.close();
        TestConfigState.serverHost = null;
        TestConfigState.forceDomesticChannel = false;
        CrashReporter.debugMode = false;
        TrackingService.instance = null;
    }

    @Test
    public void suggestionOpensSheetWithSuggestedCourierAndAddCreatesTheFeed() throws Exception {
        // Preferences read at start: the privacy agreement flag and the guest token that matches
        // the account added next.
        AppUtils.setBooleanPreference("NORMEBEX_INFO", "has_agree_private_scheme", true);
        AppUtils.setStringPreference("account_config", "anonymous_account_token", "guest-1");
        Backend.Account guest = backend.addGuest("guest-1");
        guest.feeds.add(json("{\"feed_id\":\"feed-1\",\"title\":\"Shoes\",\"section\":\"active\",\"tracking\":"
                + "{\"tracking_id\":\"trk-1\",\"tracking_number\":\"1Z999\",\"last_checkpoint_status\":\"pending\","
                + "\"courier\":{\"slug\":\"ups\",\"name\":\"UPS\"}}}"));
        // Suggestions are keyed by the original tracking id. The list is a mutable ArrayList
        // because accepting the suggestion removes it, which the final wait checks with isEmpty.
        // The suggested tracking carries a postal code and one checkpoint.
        backend.suggestions.put("trk-1", new ArrayList<>(Collections.singletonList(json(
                "{\"tracking_id\":\"trk-2\",\"tracking_number\":\"1Z999\",\"suggestion_courier_tracking_id\":\"sug-1\","
                        + "\"last_checkpoint_status\":\"in_transit\",\"courier\":{\"slug\":\"fedex\",\"name\":\"FedEx\"},"
                        + "\"additional_fields\":{\"tracking_postal_code\":\"10001\"},"
                        + "\"checkpoints\":[{\"checkpoint_time_string\":\"2026-12-15T10:00:00+00:00\","
                        + "\"slug\":\"fedex\",\"tag\":\"in_transit\"}]}"))));

        // Opened from the shipment list, a pending shipment asks for courier suggestions.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TrackingDetailActivity.class);
        intent.putExtra("feed_id", "feed-1");
        intent.putExtra("jump_source", "feed_list");
        ActivityController<TrackingDetailActivity> screen = Robolectric.buildActivity(TrackingDetailActivity.class, intent).setup();
        TrackingDetailActivity activity = screen.get();
        TrackingDetailFragment detail = activity.getTrackingDetailFragment();
        // Goes through waitUntil, so the looper keeps delivering replies until the status list
        // holds its two items.
        waitUntil(() -> detail.statusAdapter.getItemCount() == 2);

        // The suggestion row's View opens the sheet with the suggested courier.
        RecyclerView list = detail.viewBinding.detailBinding.recyclerView;
        // Measures and lays out the list at 1080 by 10000 px so the adapter binds its rows as
        // children; without a layout, findViewById finds no row view.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(10000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 10000);
        // findViewById returns the first view_tv in depth-first order, here the suggestion row's
        // button.
        list.findViewById(R.id.view_tv).performClick();
        // Idling runs the posted fragment transaction that shows the sheet.
        shadowOf(Looper.getMainLooper()).idle();
        // The sheet is a child fragment of the detail and is looked up by its tag.
        CourierDetailFragment sheet = (CourierDetailFragment) detail.getChildFragmentManager()
                .findFragmentByTag("TrackingDetailSuggestSheetFragment");
        assertNotNull(sheet);
        assertTrue(sheet.getDialog().isShowing());
        // findText searches the sheet's whole view tree for a label exactly equal to the suggested
        // courier's name.
        assertNotNull(findText(sheet.requireView(), "FedEx"));

        // Add, then Confirm: the suggested tracking becomes a feed of its own, the suggestion goes.
        sheet.requireView().findViewById(R.id.suggest_sheet_add_btn).performClick();
        // Idling lets the confirm dialog opened by Add show; getLatestDialog returns the last one
        // shown.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Both must hold: the account gains a second feed, and the suggestion list for trk-1 is
        // emptied.
        waitUntil(() -> guest.feeds.size() == 2 && backend.suggestions.get("trk-1").isEmpty());
        // Index 1 is the new feed, since it is appended after the original.
        JsonObject added = guest.feeds.get(1).getAsJsonObject("tracking");
        assertEquals("1Z999", added.get("tracking_number").getAsString());
        assertEquals("fedex", added.getAsJsonObject("courier").get("slug").getAsString());
        assertEquals("10001", added.getAsJsonObject("additional_fields").get("tracking_postal_code").getAsString());
        waitUntil(() -> !sheet.isAdded());
        // Runs the activity through the rest of its lifecycle so it is destroyed before tearDown
        // closes the backend.
        screen.pause().stop().destroy();
    }

    /**
     * The text must be a JSON object; for any other JSON value, Gson's getAsJsonObject throws.
     */
    private static JsonObject json(String text) {
        return JsonParser.parseString(text).getAsJsonObject();
    }

    private static View findText(View view, String text) {
        // contentEquals compares character by character against any CharSequence, including
        // spanned text.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        // null when no TextView in the subtree has exactly that text.
        return null;
    }

    /** Runs the main looper (network replies arrive on it) until the condition holds, 10 s at most. */
    private static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        // 200 rounds with a 50 ms sleep give the ten-second bound; the condition is checked before
        // each round, so one that already holds costs no sleep.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // One more idle after the loop runs work queued during the last sleep; a condition still
        // false then fails with "timed out".
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", condition.getAsBoolean());
    }
}

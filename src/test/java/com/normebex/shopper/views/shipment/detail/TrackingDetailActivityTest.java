/*
 * Tests the shipment detail screen end to end under Robolectric. Each test stores a feed built by
 * feed() for the guest made in setUp; open() then shows home as that guest, taps the feed's row
 * and waits for the detail to load. The helpers open, await, pickFromMenu, laidOut, find and feed
 * are public, so other tests such as the courier contact test can reuse them. Checks read rendered
 * texts by view id, click menus and dialogs, and read the next started intent or the backend's
 * stored feed.
 */
package com.normebex.shopper.views.shipment.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.WindowManagerImpl;
import android.widget.ListView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import app.bootstrap.AppSession;
import app.bootstrap.StartTestApplication;
import app.review.detail.TrackingDetailFragment;
import app.shipment.tracking.TrackingListFragment;
import app.shipment.tracking.TrackingListTabFragment;

import backend.Backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.normebex.NormeBex.R;
import com.normebex.shopper.views.feedback.FeedbackActivity;
import com.normebex.shopper.views.feedback.entity.FeedbackEntity;
import com.normebex.shopper.views.home.HomeActivity;
import com.normebex.shopper.views.shipment.detail.model.TrackingAddArgs;
import com.normebex.shopper.views.tracking.TrackingAddActivity;
import com.normebex.shopper.views.web.TrackingWebViewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * The shipment detail as a user meets it: opened from its row in home's shipment list, on a feed
 * the test stores in the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartTestApplication.class)
public class TrackingDetailActivityTest {

    private AppSession session;
    private Backend.Account guest;

    @Before
    public void setUp() throws Exception {
        session = AppSession.open();
        // The guest starts with no feeds; every test adds exactly one before open(), since row()
        // takes the first shipment row it finds.
        guest = session.backend.addGuest("guest-1");
    }

    @After
    public void tearDown() {
        session.close();
    }

    @Test
    public void detailShowsTimelineFoldedAndExpandsIt() throws Exception {
        guest.feeds.add(feed("feed-1", "trk-1", "InTransit", 5));
        TrackingDetailFragment detail = open();
        RecyclerView list = laidOut(detail);
        // Folded: the three newest rows (the third is the fold button), the oldest, the total time.
        assertEquals(java.util.Arrays.asList("Scan 5", "Scan 4", "Scan 1"), texts(list, R.id.shipment_detail_checkpoint_message_tv));
        assertEquals(java.util.Collections.singletonList("5 updates"), texts(list, R.id.shipment_detail_updates_tv));
        // The language stand-in identifies no language, so no row offers a translation.
        assertTrue(texts(list, R.id.translate_hint_tv).isEmpty());

        // Tapping the count row unfolds the timeline, and the list is laid out again so the newly
        // shown rows are bound before they are read.
        list.findViewById(R.id.shipment_detail_updates_tv).performClick();
        laidOut(detail);
        assertEquals(java.util.Arrays.asList("Scan 5", "Scan 4", "Scan 3", "Scan 2", "Scan 1"),
                texts(list, R.id.shipment_detail_checkpoint_message_tv));
        assertTrue(texts(list, R.id.shipment_detail_updates_tv).isEmpty());
    }

    @Test
    public void checkpointTimeWithMicrosecondsShowsItsMinute() throws Exception {
        JsonObject feed = feed("feed-1", "trk-1", "InTransit", 1);
        // Replaces the only checkpoint's time with one that has six fractional digits and a Z
        // zone; the detail must still parse it and show hour and minute without the fraction.
        feed.getAsJsonObject("tracking").getAsJsonArray("checkpoints").get(0).getAsJsonObject()
                .addProperty("checkpoint_time_string", "2026-12-05T10:00:00.900000Z");
        guest.feeds.add(feed);
        RecyclerView list = laidOut(open());
        assertEquals(java.util.Collections.singletonList("Sat, Dec 5, 10:00"), texts(list, R.id.shipment_detail_checkpoint_time_tv));
    }

    @Test
    public void menuMarksDeliveredAndDeletesAfterConfirm() throws Exception {
        guest.feeds.add(feed("feed-1", "trk-1", "InTransit", 2));
        TrackingDetailFragment detail = open();

        // Each menu action asks first, and confirm() taps the dialog's positive button.
        pickFromMenu(detail, "Mark as delivered");
        confirm();
        // Waits for the status stored at the backend to change; the compare ignores case.
        await(() -> "delivered".equalsIgnoreCase(guest.feeds.get(0).getAsJsonObject("tracking").get("last_checkpoint_status").getAsString()));

        pickFromMenu(detail, "Delete");
        confirm();
        // Deleting removes the feed at the backend and closes the detail screen.
        await(() -> guest.feeds.isEmpty() && detail.requireActivity().isFinishing());
    }

    @Test
    public void pendingShipmentIsEditedInTheAddScreen() throws Exception {
        // A pending feed with no checkpoints offers Edit shipment, which opens the add screen with
        // the shipment's data.
        guest.feeds.add(feed("feed-1", "trk-1", "pending", 0));
        TrackingDetailFragment detail = open();
        pickFromMenu(detail, "Edit shipment");
        Intent edit = AppSession.nextStarted();
        assertEquals(TrackingAddActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals("JUMP_FROM_EDIT_SHIPMENT", edit.getStringExtra("jump_source"));
        // The tracking number 1Z999 comes from the template in feed().
        assertEquals("1Z999", ((TrackingAddArgs) edit.getExtras().get("tracking_add_args")).trackingNumber);
    }

    @Test
    public void shareReportAndStoreOpenTheirPages() throws Exception {
        JsonObject feed = feed("feed-1", "trk-1", "InTransit", 2);
        // share.default_url is the text the chooser's inner intent must share.
        feed.add("share", JsonParser.parseString("{\"default_url\":\"https://share.example/s/feed-1\",\"default_title\":\"Shoes\"}"));
        feed.add("brand", JsonParser.parseString("{\"brand_name\":\"Shoe Store\",\"brand_domain\":\"shoes.example\",\"logo_url\":\"https://shoes.example/logo.png\",\"website_url\":\"https://shoes.example/store\"}"));
        guest.feeds.add(feed);
        TrackingDetailFragment detail = open();

        // Sharing goes through a chooser, so the shared text is read from the intent wrapped in
        // EXTRA_INTENT.
        detail.viewBinding.statusBinding.firstIcon.performClick();
        Intent share = AppSession.nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        assertEquals("https://share.example/s/feed-1",
                ((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));

        // The report row of the detail's panel (the floating one shows only over website tracking).
        AppSession.tap(detail.viewBinding.detailBinding.firstRelative);
        Intent report = AppSession.nextStarted();
        assertEquals(FeedbackActivity.class.getName(), report.getComponent().getClassName());
        assertEquals("feed-1", ((FeedbackEntity) report.getExtras().get("feedback_entity")).getFeedId());

        // The brand icon opens the brand's website_url in the app's web screen.
        detail.viewBinding.statusBinding.brandIconView.performClick();
        Intent store = AppSession.nextStarted();
        assertEquals(TrackingWebViewActivity.class.getName(), store.getComponent().getClassName());
        assertEquals("https://shoes.example/store", store.getStringExtra("web_url"));
    }

    @Test
    public void courierWebsiteAndHelpLinksOpenTheirPages() throws Exception {
        JsonObject feed = feed("feed-1", "trk-1", "InTransit", 2);
        // Gives the courier a website_url for the contact anchor to open.
        feed.getAsJsonObject("tracking").getAsJsonObject("courier").addProperty("website_url", "https://ups.example/track");
        guest.feeds.add(feed);
        TrackingDetailFragment detail = open();
        RecyclerView list = laidOut(detail);

        AppSession.tap(find(list, v -> v.getId() == R.id.tracking_faq_contact_anchor_tv));
        Intent website = AppSession.nextStarted();
        assertEquals(TrackingWebViewActivity.class.getName(), website.getComponent().getClassName());
        assertEquals("https://ups.example/track", website.getStringExtra("web_url"));
        assertTrue(website.getBooleanExtra("showHost", false));

        laidOut(detail);
        AppSession.tap(find(list, v -> v.getId() == R.id.tracking_faq_tv));
        Intent help = AppSession.nextStarted();
        assertEquals(TrackingWebViewActivity.class.getName(), help.getComponent().getClassName());
        assertEquals("https://help.example/hc/en-us/sections/115003112508", help.getStringExtra("web_url"));
    }

    @Test
    public void storePageLoadsInTheTrackingWebScreen() throws Exception {
        JsonObject feed = feed("feed-1", "trk-1", "InTransit", 2);
        feed.add("brand", JsonParser.parseString("{\"brand_name\":\"Shoe Store\",\"website_url\":\"https://shoes.example/store\"}"));
        guest.feeds.add(feed);
        TrackingDetailFragment detail = open();
        detail.viewBinding.statusBinding.brandIconView.performClick();
        // Starting the web screen from the detail's intent loads the brand URL in its WebView.
        TrackingWebViewActivity page = (TrackingWebViewActivity) AppSession.start(AppSession.nextStarted());
        assertEquals("https://shoes.example/store", shadowOf(page.webView).getLastLoadedUrl());

        // A link of the page opens in the page.
        android.webkit.WebViewClient client = shadowOf(page.webView).getWebViewClient();
        // A result of true means the client handled the link itself: an https link of the page
        // loads in the same WebView.
        assertTrue(client.shouldOverrideUrlLoading(page.webView, "https://shoes.example/orders/7"));
        assertEquals("https://shoes.example/orders/7", shadowOf(page.webView).getLastLoadedUrl());
        // A shop's app link goes to the app that takes it.
        assertTrue(client.shouldOverrideUrlLoading(page.webView, "shoes://orders/7"));
        // The custom-scheme link went to another app: the next started intent carries that link as
        // its data.
        assertEquals("shoes://orders/7", AppSession.nextStarted().getDataString());
    }

    @Test
    public void notifyMeOpensTheSystemNotificationSettings() throws Exception {
        // With notifications turned off, the detail shows a prompt whose text holds a link to the
        // settings.
        shadowOf((NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE))
                .setNotificationsEnabled(false);
        guest.feeds.add(feed("feed-1", "trk-1", "InTransit", 2));
        TrackingDetailFragment detail = open();
        TextView banner = detail.viewBinding.notifyBarBinding.messageText;
        // The prompt may show in the banner or in the content's notify block, and either one ends
        // the wait; the span is read from the banner's text.
        await(() -> banner.isShown() || detail.viewBinding.contentBinding.notifyBinding.root.isShown());
        ClickableSpan[] links = ((Spanned) banner.getText()).getSpans(0, banner.getText().length(), ClickableSpan.class);
        links[0].onClick(banner);
        Intent settings = AppSession.nextStarted();
        // The settings intent names this app's package, which the system screen uses to show the
        // right app.
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, settings.getAction());
        assertEquals(RuntimeEnvironment.getApplication().getPackageName(), settings.getStringExtra(Settings.EXTRA_APP_PACKAGE));
    }

    @Test
    @Config(qualifiers = "w360dp-h1200dp-420dpi")
    public void panelAnchorsAtItsDpHeightOnAFractionalDensity() throws Exception {
        guest.feeds.add(feed("feed-1", "trk-1", "InTransit", 2));
        TrackingDetailFragment detail = open();
        // No map data: 488 dp less the 136 dp collapsed part, over the screen less that part, at
        // 2.625 px a dp (not 2).
        float dp = RuntimeEnvironment.getApplication().getResources().getDisplayMetrics().density;
        // At 420 dpi the density is 2.625 (420 / 160), so dp sizes become fractional pixel counts:
        // 136 dp is 357 px and 352 dp is 924 px.
        float usable = com.blankj.utilcode.util.ScreenUtils.getScreenHeight() - 136 * dp;
        // The anchor is a fraction of the usable height, and 1e-4 allows for float rounding.
        assertEquals(352 * dp / usable, detail.viewBinding.slidingPanel.getAnchorPoint(), 1e-4f);
    }

    /**
     * Runs the main looper, its clock moving on (the detail ends its load on a delayed post), until
     * the condition holds, 30 s at most (as AppSession.waitUntil: a loaded machine is slow).
     */
    public static void await(java.util.function.BooleanSupplier condition) throws InterruptedException {
        // The condition is checked before each round, so one that is already true costs no
        // waiting; 300 rounds of 100 ms give the 30 s cap. Moving the looper clock on runs delayed
        // posts, and the real sleep lets background threads deliver.
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            Thread.sleep(100);
        }
        // One last idle runs any work posted during the last round before the condition is checked
        // for the assert.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", condition.getAsBoolean());
    }

    /** Opens the toolbar's menu and picks the row with that text. */
    public static void pickFromMenu(TrackingDetailFragment detail, String row) throws InterruptedException {
        // A reload disables the toolbar's icons until it ends.
        await(() -> detail.viewBinding.statusBinding.secondIcon.isEnabled());
        // The click guard drops a second tap on the same view within a second (wall clock).
        Thread.sleep(1000);
        detail.viewBinding.statusBinding.secondIcon.performClick();
        // The popup menu is added as a window, so it is found through the Robolectric shadow of
        // the window manager.
        shadowOf(Looper.getMainLooper()).idle();
        WindowManagerImpl windows = (WindowManagerImpl) detail.requireActivity().getWindowManager();
        List<View> views = ((ShadowWindowManagerImpl) Shadow.extract(windows)).getViews();
        ListView menu = null;
        // Searches the windows newest first, so the menu just opened wins over any older window
        // that holds a ListView.
        for (int i = views.size() - 1; i >= 0 && menu == null; i--) {
            menu = (ListView) find(views.get(i), v -> v instanceof ListView);
        }
        assertNotNull("no menu", menu);
        // Measuring and laying out the ListView creates its item views, which the loop below
        // reads.
        menu.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        menu.layout(0, 0, 800, 2000);
        for (int i = 0; i < menu.getChildCount(); i++) {
            View item = menu.getChildAt(i);
            // Rows are matched by the text of their android.R.id.text1 view, so every row layout
            // must contain that view.
            if (row.contentEquals(((TextView) item.findViewById(android.R.id.text1)).getText())) {
                menu.performItemClick(item, i, i);
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        // Reached when no row's text matches, which includes a menu that lacks the action for this
        // shipment's state.
        throw new AssertionError("no menu row " + row);
    }

    private static void confirm() {
        // Takes the most recent dialog; it must be an AlertDialog, or the cast fails.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the button's main-thread work, so the request it starts is under way before the
        // caller awaits its effect.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private TrackingDetailFragment open() throws Exception {
        return open(session, "guest-1");
    }

    /**
     * The guest opens the app and taps the shipment's row in home's list; returns
     * the detail that opens, once it has loaded.
     */
    public static TrackingDetailFragment open(AppSession session, String guest) throws Exception {
        // homeAsGuest shows home signed in as that guest; the shipment list fills later, so the
        // code waits for a row before tapping it.
        HomeActivity home = session.homeAsGuest(guest);
        await(() -> row(home) != null);
        row(home).performClick();
        // The row tap starts the detail activity, and AppSession.start creates it from that
        // intent.
        TrackingDetailActivity activity = (TrackingDetailActivity) AppSession.start(AppSession.nextStarted());
        // The fragment's viewBinding stays null until its view exists, so the load wait below
        // checks it before the list's visibility.
        TrackingDetailFragment detail = activity.getTrackingDetailFragment();
        // Loaded when the list replaces the loading placeholder.
        await(() -> detail.viewBinding != null && detail.viewBinding.detailBinding.recyclerView.getVisibility() == View.VISIBLE);
        return detail;
    }

    /** The shipment row of home's list (the tests store one shipment), or null. */
    private static View row(HomeActivity home) {
        // A missing fragment, a missing tab or no bound row all give null, which keeps await
        // polling instead of failing.
        TrackingListFragment list = (TrackingListFragment) home.getSupportFragmentManager().findFragmentByTag("tracking_list_fragment");
        TrackingListTabFragment tab = list == null ? null : list.getCurrentTrackingListFragment();
        if (tab == null) {
            return null;
        }
        RecyclerView rows = tab.viewBinding.trackingRcv;
        for (int i = 0; i < rows.getChildCount(); i++) {
            // Looks inside each bound row for shipment_content_view and returns the first one
            // found; rows without it are skipped.
            View row = rows.getChildAt(i).findViewById(R.id.shipment_content_view);
            if (row != null) {
                return row;
            }
        }
        return null;
    }

    /** The detail's list, laid out tall enough to hold every row. */
    public static RecyclerView laidOut(TrackingDetailFragment detail) {
        // Idles first so pending adapter updates reach the list before it is laid out.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = detail.viewBinding.detailBinding.recyclerView;
        // An exact 20000 px height makes the RecyclerView bind every row, not only those that fit
        // a phone-sized screen.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        return list;
    }

    /** The texts of the visible views with that id, in order. */
    static List<String> texts(View root, int id) {
        List<String> found = new ArrayList<>();
        collect(root, id, found);
        return found;
    }

    private static void collect(View v, int id, List<String> found) {
        // A view that is not VISIBLE ends the walk for its whole subtree, so rows hidden by the
        // fold or under a gone parent are not counted; the root is checked the same way.
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v.getId() == id && v instanceof TextView) {
            found.add(((TextView) v).getText().toString());
        }
        // Children are walked in index order, depth first, and the order asserts on the checkpoint
        // texts rely on that order.
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), id, found);
            }
        }
    }

    public static View find(View v, java.util.function.Predicate<View> test) {
        // Tests the root first, then the children depth first, and returns the first match in that
        // order or null; unlike texts(), it also searches hidden views.
        if (test.test(v)) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), test);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A feed whose tracking has n checkpoints, newest first ("Scan 5" ... "Scan 1"). */
    public static JsonObject feed(String feedId, String trackingId, String status, int n) {
        // For n = 2 the array holds Scan 2 at Hub 2, then Scan 1 at Hub 1, each dated on the day
        // of the month that matches its number (two digits wide); n = 0 leaves the array empty.
        StringBuilder checkpoints = new StringBuilder();
        for (int i = n; i >= 1; i--) {
            // The comma goes before every entry except the first, which keeps the JSON array
            // valid.
            checkpoints.append(checkpoints.length() == 0 ? "" : ",").append("{\"checkpoint_time_string\":\"2026-12-")
                    .append(String.format("%02d", i)).append("T10:00:00+00:00\",\"slug\":\"ups\",\"tag\":\"in_transit\",")
                    .append("\"message\":\"Scan ").append(i).append("\",\"location\":\"Hub ").append(i).append("\"}");
        }
        // feedId, trackingId and status are inserted unescaped, so they must not contain quotes or
        // backslashes; the tracking number, title, section and courier are the same in every feed.
        return JsonParser.parseString("{\"feed_id\":\"" + feedId + "\",\"title\":\"Shoes\",\"section\":\"active\",\"tracking\":"
                + "{\"tracking_id\":\"" + trackingId + "\",\"tracking_number\":\"1Z999\",\"last_checkpoint_status\":\"" + status + "\","
                + "\"courier\":{\"slug\":\"ups\",\"name\":\"UPS\"},\"checkpoints\":[" + checkpoints + "]}}").getAsJsonObject();
    }
}

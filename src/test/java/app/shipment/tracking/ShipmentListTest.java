/*
 * Robolectric tests that drive the home screen's shipment list against the session's backend. Each
 * test adds JSON feeds built by feed to the guest account, opens home as that guest through
 * AppSession, and waits until the shown tab's RecyclerView holds the expected rows. The helpers
 * read what the screen shows by walking the view tree: texts and collect gather texts by id,
 * couriers lists the rows' courier names, and row finds a row by its courier name. listCalls
 * counts the feeds/list requests the backend recorded. Tests then click, long click, pull or
 * change tabs, and check both the screen and the guest's stored feeds.
 */
package app.shipment.tracking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.tabs.TabLayout;

import app.bootstrap.AppSession;
import app.bootstrap.StartTestApplication;
import app.feed.detail.FeedTabs;

import backend.Backend;

import com.google.gson.JsonObject;
import com.normebex.NormeBex.R;
import com.normebex.framework.constants.FeedsTabEnum;
import com.normebex.shopper.views.home.HomeActivity;
import com.normebex.shopper.views.shipment.detail.TrackingDetailActivity;

import static org.robolectric.Shadows.shadowOf;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * The shipment list that home shows on start: its rows come from the guest's feeds on the backend
 * stand-in; pull to refresh, selecting several rows for delete or mark delivered, a row's detail
 * and the add button's monthly limit.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartTestApplication.class, qualifiers = "w360dp-h1200dp")
public class ShipmentListTest {

    /**
     * Opened anew for each test in setUp; it owns the backend whose accounts and recorded calls
     * the tests read.
     */
    private AppSession session;
    /**
     * The tests change this account's feeds list directly, and home reads it back through
     * feeds/list.
     */
    private Backend.Account guest;

    @Before
    public void setUp() throws Exception {
        session = AppSession.open();
        // The name must match the one given to homeAsGuest, so that home signs in as this account.
        guest = session.backend.addGuest("guest-list");
    }

    @After
    public void tearDown() throws Exception {
        // Home goes with its flush's reloads, which would otherwise fetch from the next test's server.
        AppSession.settle();
        session.close();
    }

    /** A feed as feeds/list returns it; status null leaves last_checkpoint_status out. */
    public static JsonObject feed(String id, String number, String courier, String status, String section) {
        // The tracking object nested under the feed; its tracking_id is derived from the feed id,
        // so "f2" gives "t-f2".
        JsonObject tracking = new JsonObject();
        tracking.addProperty("tracking_id", "t-" + id);
        tracking.addProperty("tracking_number", number);
        // Leaving the key out, rather than writing a JSON null, is how the tests build a shipment
        // with no status yet.
        if (status != null) {
            tracking.addProperty("last_checkpoint_status", status);
        }
        JsonObject c = new JsonObject();
        // The slug is the lower-cased name, so "UPS" gives "ups"; rows show the name as given.
        c.addProperty("slug", courier.toLowerCase());
        c.addProperty("name", courier);
        tracking.add("courier", c);
        JsonObject feed = new JsonObject();
        feed.addProperty("feed_id", id);
        // Kind is always "tracking". Section picks the header a row falls under, which is
        // "current" or "delivered" in these tests.
        feed.addProperty("kind", "tracking");
        feed.addProperty("section", section);
        feed.add("tracking", tracking);
        return feed;
    }

    /** The tab page of the list that shows (All on start). */
    static TrackingListTabFragment shownTab(HomeActivity home) {
        // The list fragment is found by the tag home adds it under, and the helper returns its
        // current tab page. After a tab switch, every helper below reads the new page.
        TrackingListFragment list = (TrackingListFragment) home.getSupportFragmentManager()
                .findFragmentByTag("tracking_list_fragment");
        return list.getCurrentTrackingListFragment();
    }

    /** The texts with that id in the rows the list shows, top to bottom. */
    public static List<String> texts(View root, int id) {
        // The walk is depth first, so texts come in the view tree's child order.
        List<String> out = new ArrayList<>();
        collect(root, id, out);
        return out;
    }

    private static void collect(View v, int id, List<String> out) {
        // isShown is false for a view that is hidden or that sits under a hidden parent, so texts
        // that are laid out but not visible are left out.
        if (v.getId() == id && v instanceof TextView && v.isShown()) {
            out.add(((TextView) v).getText().toString());
        }
        // Recurses into every child, so texts nested at any depth inside a row are found.
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), id, out);
            }
        }
    }

    static List<String> couriers(HomeActivity home) {
        // Courier names act as row keys throughout, so each test gives its feeds distinct
        // couriers.
        return texts(shownTab(home).viewBinding.trackingRcv, R.id.shipment_list_current_express_name_tv);
    }

    /** The row (its content view) that shows that courier name. */
    static View row(HomeActivity home, String courier) {
        RecyclerView rv = shownTab(home).viewBinding.trackingRcv;
        // Only rows attached as RecyclerView children are searched; the 1200dp height qualifier on
        // the class keeps every row of these short lists attached.
        for (int i = 0; i < rv.getChildCount(); i++) {
            View child = rv.getChildAt(i);
            if (texts(child, R.id.shipment_list_current_express_name_tv).contains(courier)) {
                // Returns the inner content view, which takes the clicks and carries the selected
                // state, not the whole row.
                return child.findViewById(R.id.shipment_content_view);
            }
        }
        // Fails the test when no attached row shows that courier.
        throw new AssertionError("no row of " + courier);
    }

    private long listCalls() {
        // The call list is locked while it is streamed, because requests can still be recorded
        // while home is fetching.
        synchronized (session.backend.calls) {
            // Matches on the path suffix, so a call counts whatever base URL comes before
            // feeds/list.
            return session.backend.calls.stream().filter(c -> c.path.endsWith("feeds/list")).count();
        }
    }

    private HomeActivity homeWith(JsonObject... feeds) throws Exception {
        for (JsonObject f : feeds) {
            // Feeds are added before home opens, so the first fetch already returns them.
            guest.feeds.add(f);
        }
        HomeActivity home = session.homeAsGuest("guest-list");
        // Returns once the shown tab has one row per feed; this holds because every feed appears
        // on the All tab that home shows on start.
        AppSession.waitUntil(() -> couriers(home).size() == feeds.length);
        return home;
    }

    @Test
    public void homeListsTheFeedsInTheirSectionsAndFetchesEachTabOnce() throws Exception {
        JsonObject titled = feed("f1", "1Z001", "UPS", "InTransit", "current");
        // Only the first feed gets a title, so the title check below covers both a titled row and
        // a row that falls back to its number.
        titled.addProperty("title", "Birthday gift");
        HomeActivity home = homeWith(titled, feed("f2", "LX22", "DHL", null, "current"),
                feed("f3", "9400111", "USPS", "Delivered", "delivered"));
        RecyclerView rv = shownTab(home).viewBinding.trackingRcv;
        // Rows follow the feeds' order, with the current section ahead of the delivered one.
        assertEquals(List.of("UPS", "DHL", "USPS"), couriers(home));
        // Each row shows its title line, laid out: the feed's title, else its number.
        AppSession.waitUntil(() -> texts(rv, R.id.main_title_tv).size() == 3);
        assertEquals(List.of("Birthday gift", home.getString(R.string.tracking_list_tracking_item_title, "LX22"),
                home.getString(R.string.tracking_list_tracking_item_title, "9400111")), texts(rv, R.id.main_title_tv));
        // A width above zero shows that the title line was laid out, not only given its text.
        assertTrue(row(home, "DHL").findViewById(R.id.main_title_tv).getWidth() > 0);
        // The row without a status gets the pending icon.
        assertEquals(shadowOf(home.getDrawable(R.drawable.tracking_status_pending_ic)).getCreatedFromResId(),
                shadowOf(((ImageView) row(home, "DHL").findViewById(R.id.shipment_list_current_state_img)).getDrawable()).getCreatedFromResId());
        // Two section headers appear, current and then delivered, matching the two sections used
        // by the feeds.
        assertEquals(List.of(home.getString(R.string.shipment_list_item_current_title),
                home.getString(R.string.text_tracking_list_tab_delivered)), texts(rv, R.id.shipment_list_type_name_tv));
        // A fetch per tab; after the flush, the list again 2.5 s later and four times more, each
        // 2.5 s after the last reply was handled (RetryHandler); then fetching stops.
        AppSession.waitUntil(() -> listCalls() >= 9);
        // Waits a further 3.5 s, longer than the 2.5 s retry interval, so a tenth fetch would be
        // seen. The nine calls are the per-tab fetches plus the five after the flush.
        long quiet = System.currentTimeMillis() + 3500;
        AppSession.waitUntil(() -> System.currentTimeMillis() > quiet);
        assertEquals(9, listCalls());
    }

    /** Pulls the list down to refresh it, and waits until it shows that many rows. */
    private static void pull(HomeActivity home, int rows) throws Exception {
        SwipeRefreshLayout refresh = shownTab(home).viewBinding.refreshLayout;
        // The listener sits in the private field mListener, and reflection reaches it so the
        // refresh runs as a pull would, with no touch gesture.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
        // Waits for both the row count and the end of refreshing, so the refresh's reply has been
        // fully handled.
        AppSession.waitUntil(() -> couriers(home).size() == rows && !refresh.isRefreshing());
    }

    @Test
    public void pullToRefreshShowsAFeedAddedMeanwhile() throws Exception {
        HomeActivity home = homeWith(feed("f1", "1Z001", "UPS", "InTransit", "current"));
        // The feed is added after home's first load, so only the refresh can bring it onto the
        // list.
        guest.feeds.add(feed("f2", "LX22", "DHL", "InTransit", "current"));
        pull(home, 2);
        assertTrue(couriers(home).contains("DHL"));
    }

    @Test
    public void aRecycledRowWithNoStatusShowsItsOwnSummary() throws Exception {
        HomeActivity home = homeWith(feed("f1", "1Z001", "UPS", "InTransit", "current"),
                feed("f2", "LX22", "DHL", "Exception", "current"));
        RecyclerView rv = shownTab(home).viewBinding.trackingRcv;
        // The exception row goes; its view is then bound to a shipment that has no status yet.
        guest.feeds.remove(1);
        // The list shrinks to UPS alone, so the DHL row's view is no longer in use.
        pull(home, 1);
        // Runs the main-thread work queued for the next second, so the removal is handled before
        // the new feed arrives.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        guest.feeds.add(feed("f3", "9400111", "USPS", null, "current"));
        pull(home, 2);
        // Summaries are read top to bottom: UPS in transit, then the new USPS row pending. A
        // leftover exception text on the reused view would fail this check.
        assertEquals(List.of(home.getString(R.string.notification_single_item_in_transit),
                home.getString(R.string.tracking_pending_desc)), texts(rv, R.id.shipment_list_current_express_summary_tv));
    }

    @Test
    @Config(qualifiers = "tr-rTR-w360dp-h1200dp")
    public void onATurkishDeviceARowInTransitReadsInTransit() throws Exception {
        HomeActivity home = homeWith(feed("f1", "1Z001", "UPS", "InTransit", "current"));
        assertEquals(List.of(home.getString(R.string.notification_single_item_in_transit)),
                texts(shownTab(home).viewBinding.trackingRcv, R.id.shipment_list_current_express_summary_tv));
    }

    @Test
    public void severalSelectedRowsAreDeletedAfterTheConfirmDialog() throws Exception {
        HomeActivity home = homeWith(feed("f1", "1Z001", "UPS", "InTransit", "current"),
                feed("f2", "LX22", "DHL", "InTransit", "current"),
                feed("f3", "9400111", "USPS", "InTransit", "current"));
        // A long click selects UPS, and later plain clicks add rows to the selection.
        row(home, "UPS").performLongClick();
        AppSession.waitUntil(() -> row(home, "UPS").isSelected());
        // While rows are selected, a plain click selects the row instead of opening its detail.
        row(home, "USPS").performClick();
        AppSession.waitUntil(() -> row(home, "USPS").isSelected());
        assertFalse(row(home, "DHL").isSelected());
        // The header's delete button, shown while rows are selected.
        AppSession.tap(home.findViewById(R.id.tracking_delete_fl));
        // The count is passed as the string "2", for the two selected rows.
        assertEquals(home.getString(R.string.shipment_list_item_left_fun_multi_delete_tip, "2"),
                ((TextView) home.alertDialog.findViewById(android.R.id.message)).getText().toString());
        // Confirming deletes f1 and f3 on the backend, leaving only DHL.
        home.alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppSession.waitUntil(() -> guest.feeds.size() == 1 && couriers(home).equals(List.of("DHL")));
        assertEquals("f2", guest.feeds.get(0).get("feed_id").getAsString());
    }

    @Test
    public void selectingARowChangesItInPlace() throws Exception {
        HomeActivity home = homeWith(feed("f1", "1Z001", "UPS", "InTransit", "current"),
                feed("f2", "LX22", "DHL", "InTransit", "current"));
        // The view is kept so that its identity can be compared once the row is selected.
        View ups = row(home, "UPS");
        ups.performLongClick();
        AppSession.waitUntil(() -> row(home, "UPS").isSelected());
        // The same row shows the selection: it is not removed and inserted anew.
        assertSame(ups, row(home, "UPS"));
    }

    @Test
    public void selectedRowsAreMarkedDeliveredAfterTheConfirmDialog() throws Exception {
        HomeActivity home = homeWith(feed("f1", "1Z001", "UPS", "InTransit", "current"),
                feed("f2", "LX22", "DHL", "InTransit", "delivered"));
        // The header offers mark delivered on the Delivered tab.
        int delivered = 0;
        // The Delivered tab's index is looked up in the app's tab list instead of being fixed. The
        // loop throws if no Delivered tab exists.
        while (FeedTabs.INSTANCE.getTabs().get(delivered).getFirst() != FeedsTabEnum.DELIVERED) {
            delivered++;
        }
        AppSession.tap(((TabLayout) home.findViewById(R.id.tab_layout)).getTabAt(delivered).view);
        // Waits for both the tab switch and the rows; only DHL is listed, because only its section
        // is delivered.
        AppSession.waitUntil(() -> shownTab(home).getTabEnum() == FeedsTabEnum.DELIVERED && couriers(home).equals(List.of("DHL")));
        row(home, "DHL").performLongClick();
        AppSession.waitUntil(() -> row(home, "DHL").isSelected());
        // The mark-delivered button in the header, shown while a row is selected on this tab.
        AppSession.tap(home.findViewById(R.id.tracking_delivery_fl));
        assertEquals(home.getString(R.string.shipment_list_item_right_fun_delivered_tip),
                ((TextView) home.alertDialog.findViewById(android.R.id.message)).getText().toString());
        home.alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        RecyclerView rv = shownTab(home).viewBinding.trackingRcv;
        // The row's summary changes to the status "Delivered" once the list reloads.
        AppSession.waitUntil(() -> texts(rv, R.id.shipment_list_current_express_summary_tv).contains("Delivered"));
        // Index 1 is the DHL feed. Only the selected feed changes; UPS keeps InTransit.
        JsonObject dhl = guest.feeds.get(1).getAsJsonObject("tracking");
        assertEquals("Delivered", dhl.get("last_checkpoint_status").getAsString());
        assertEquals("InTransit", guest.feeds.get(0).getAsJsonObject("tracking").get("last_checkpoint_status").getAsString());
    }

    @Test
    public void aRowOpensItsShipmentsDetail() throws Exception {
        HomeActivity home = homeWith(feed("f1", "1Z001", "UPS", "InTransit", "current"),
                feed("f2", "LX22", "DHL", "InTransit", "current"));
        row(home, "DHL").performClick();
        // Reads the intent of the activity that the click started.
        Intent next = AppSession.nextStarted();
        assertEquals(TrackingDetailActivity.class.getName(), next.getComponent().getClassName());
        // The extras carry the feed's id and its tracking number, taken from the clicked row's
        // feed.
        assertEquals("f2", next.getStringExtra("feed_id"));
        assertEquals("LX22", next.getStringExtra("tracking_num"));
        // An ordinary click opens the detail without selecting the row.
        assertFalse(row(home, "DHL").isSelected());
    }

    @Test
    public void addingWithNoShipmentsLeftThisMonthAsksTheGuestToSignUp() throws Exception {
        List<JsonObject> feeds = new ArrayList<>();
        // Fills the monthly allowance exactly, with each feed created now so that all of them
        // count toward the current month.
        for (int i = 0; i < Backend.MONTHLY_FEEDS; i++) {
            JsonObject f = feed("f" + i, "N" + i, "UPS", "InTransit", "current");
            // Instant.toString gives an ISO-8601 UTC timestamp.
            f.addProperty("created_at", java.time.Instant.now().toString());
            feeds.add(f);
        }
        guest.feeds.addAll(feeds);
        HomeActivity home = session.homeAsGuest("guest-list");
        // Waits for any row rather than all of them, since only the add button's dialog is
        // checked.
        AppSession.waitUntil(() -> !couriers(home).isEmpty());
        home.findViewById(R.id.tracking_fab).performClick();
        AppSession.waitUntil(() -> home.alertDialog != null && home.alertDialog.isShowing());
        // A guest is asked to sign up to track more.
        long guestLimit = app.shipment.AppUtilsKt.getRemoteConfigLong("sso_int_guest_add_shipment_limit");
        // The expected message ends in a newline appended after the formatted text.
        assertEquals(home.getString(R.string.shipment_anonymous_add_limit_dialog_content, (int) guestLimit) + "\n",
                ((TextView) home.alertDialog.findViewById(android.R.id.message)).getText().toString());
        assertEquals(home.getString(R.string.common_sign_up_text),
                home.alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
    }
}

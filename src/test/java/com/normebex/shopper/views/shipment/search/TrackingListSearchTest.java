/*
 * Robolectric tests of the shipment search as a guest. Each test seeds the fake backend's guest
 * account with feeds and opens home as that guest. The search helper then taps home's search
 * action, starts the recorded intent by hand and submits a keyword. Assertions read the result
 * rows, the requests the backend recorded, the intents started next, and the dialogs and snackbars
 * shown. setUp opens a new session before each test and tearDown closes it.
 */
package com.normebex.shopper.views.shipment.search;

import static app.shipment.tracking.ShipmentListTest.feed;
import static app.shipment.tracking.ShipmentListTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import app.bootstrap.AppSession;
import app.bootstrap.StartTestApplication;
import app.home.drawer.NavFragment;

import backend.Backend;

import com.branebex.amswipe.SwipeLayout;
import com.normebex.NormeBex.R;
import com.normebex.shopper.views.home.HomeActivity;
import com.normebex.shopper.views.shipment.detail.TrackingDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** Searching the shipments from the list's search button; a result opens its detail. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartTestApplication.class, qualifiers = "w360dp-h1200dp")
public class TrackingListSearchTest {

    /**
     * Holds the fake backend whose accounts, feeds and recorded calls the tests both seed and
     * inspect.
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

    @Test
    public void theListsSearchFindsShipmentsByNumberAndAResultOpensItsDetail() throws Exception {
        Backend.Account guest = session.backend.addGuest("guest-search");
        guest.feeds.add(feed("f1", "1Z001", "UPS", "InTransit", "current"));
        guest.feeds.add(feed("f2", "LX22", "DHL", "InTransit", "current"));
        // The keyword goes out in lower case; the recorded request below shows it reaches the
        // backend unchanged.
        View screen = search(session.homeAsGuest("guest-search"), "lx");
        RecyclerView results = screen.findViewById(R.id.tracking_list_rcv);
        // Results arrive asynchronously, so reading the names before this wait could see an empty
        // list and fail for the wrong reason.
        AppSession.waitUntil(() -> !texts(results, R.id.shipment_list_current_express_name_tv).isEmpty());
        assertEquals(List.of("DHL"), texts(results, R.id.shipment_list_current_express_name_tv));
        // Takes the first recorded request whose path ends in feeds/search; get() fails the test
        // outright if the search never reached the backend.
        Backend.Call call = session.backend.calls.stream().filter(c -> c.path.endsWith("feeds/search")).findFirst().get();
        assertEquals("lx", call.query.get("keyword"));

        // The click goes to the row's content view, not the row, because the row itself is a swipe
        // layout (the third test casts it to one).
        results.getChildAt(0).findViewById(R.id.shipment_content_view).performClick();
        // Robolectric only records started intents, so the test reads the next one instead of
        // expecting an activity to open.
        Intent detail = AppSession.nextStarted();
        assertEquals(TrackingDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail learns which feed to show from feed_id and where it was opened from through
        // jump_source.
        assertEquals("f2", detail.getStringExtra("feed_id"));
        assertEquals("JUMP_FROM_SEARCH", detail.getStringExtra("jump_source"));
    }

    @Test
    public void aSearchWithoutResultsShowsTheTip() throws Exception {
        session.backend.addGuest("guest-search").feeds.add(feed("f1", "1Z001", "UPS", "InTransit", "current"));
        View screen = search(session.homeAsGuest("guest-search"), "nothing");
        TextView tip = screen.findViewById(R.id.search_tracking_tv);
        // The tip appears only after the empty reply comes back, so the test waits for it to be
        // shown before checking its text.
        AppSession.waitUntil(tip::isShown);
        assertEquals(screen.getContext().getString(R.string.text_no_results_found), tip.getText().toString());
        // A nonzero size proves the tip was laid out, not only marked visible; the Config
        // qualifiers give the screen real dimensions.
        assertTrue(tip.getWidth() > 0 && tip.getHeight() > 0);
    }

    @Test
    public void aResultMarkedDeliveredShowsItsOldStatusAgainWhenTheRequestFails() throws Exception {
        session.backend.addGuest("guest-search").feeds.add(feed("f1", "1Z001", "UPS", "InTransit", "current"));
        View screen = search(session.homeAsGuest("guest-search"), "ups");
        RecyclerView results = screen.findViewById(R.id.tracking_list_rcv);
        AppSession.waitUntil(() -> !texts(results, R.id.shipment_list_current_express_summary_tv).isEmpty());
        // The row summaries are captured before the failing action, so the final wait can compare
        // the rows against their earlier state.
        List<String> status = texts(results, R.id.shipment_list_current_express_summary_tv);
        // The server is out of reach when the user swipes the row and marks it delivered.
        session.backend.close();
        ((SwipeLayout) results.getChildAt(0)).open(false, true, SwipeLayout.DragEdge.Right);
        // The swipe above opens the row's right edge; only then is its right-hand action area
        // tapped, which brings up a confirmation dialog.
        AppSession.tap(results.getChildAt(0).findViewById(R.id.shipment_list_adapter_right_fun_rl));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Waits for the snackbar that reports the failed request.
        AppSession.waitUntil(() -> screen.findViewById(com.google.android.material.R.id.snackbar_text) != null);
        assertEquals(screen.getContext().getString(R.string.common_no_connection),
                ((TextView) screen.findViewById(com.google.android.material.R.id.snackbar_text)).getText().toString());
        // Passes only once every summary matches the captured list again, meaning the delivered
        // mark was undone after the failure.
        AppSession.waitUntil(() -> status.equals(texts(results, R.id.shipment_list_current_express_summary_tv)));
    }

    /** Opens the search from home's toolbar and searches for the keyword; returns the search screen. */
    private static View search(HomeActivity home, String keyword) throws Exception {
        AppSession.tap(home.findViewById(R.id.home_search));
        // The tap only records an intent, so its target is checked and the activity is started by
        // hand.
        Intent next = AppSession.nextStarted();
        assertEquals(TrackingListSearchActivity.class.getName(), next.getComponent().getClassName());
        TrackingListSearchActivity search = (TrackingListSearchActivity) AppSession.start(next);
        View screen = search.getWindow().getDecorView();
        EditText input = screen.findViewById(R.id.search_input_et);
        // Sending IME_ACTION_SEARCH to the field submits the keyword as the keyboard's search key
        // would.
        input.setText(keyword);
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        return screen;
    }

    @Test
    public void theSearchButtonShowsOnlyWithTheShipmentList() throws Exception {
        HomeActivity home = session.homeAsGuest("guest-search");
        // Switching the drawer to history must hide the toolbar's search item; switching back to
        // the tracking list must show it again.
        home.findViewById(NavFragment.HISTORY_FRAGMENT.layoutId).performClick();
        assertFalse(home.toolbar.getMenu().findItem(R.id.home_search).isVisible());
        home.findViewById(NavFragment.TRACKING_LIST_FRAGMENT.layoutId).performClick();
        assertEquals(true, home.toolbar.getMenu().findItem(R.id.home_search).isVisible());
    }
}

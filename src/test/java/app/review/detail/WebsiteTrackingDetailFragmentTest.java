/*
 * setUp stores one feed of kind website_tracking that points at PAGE. Each test opens its detail
 * through TrackingDetailActivityTest.open, and web waits for the detail's shipment fragment to
 * become visible. Tests read the last loaded URL from the WebView's shadow and drive back presses
 * through the activity. order rewrites the stored feed into a shop order with or without a
 * tracking number. The page's WebViewClient is called directly to see which links load in place
 * and which become intents, caught by AppSession.nextStarted.
 */
package app.review.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.bootstrap.AppSession;
import app.bootstrap.StartTestApplication;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.normebex.NormeBex.R;
import com.normebex.shopper.views.shipment.detail.TrackingDetailActivityTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * A shipment tracked on its courier's website: its detail, opened from home's list, shows that page
 * in its web container.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartTestApplication.class)
public class WebsiteTrackingDetailFragmentTest {

    /**
     * The address stored as website_url; loaded URLs are compared against it.
     */
    private static final String PAGE = "https://track.shoes.example/orders/1Z999";

    private AppSession session;

    @Before
    public void setUp() throws Exception {
        session = AppSession.open();
        // Starts from an ordinary tracking feed and makes it a website one through its kind and
        // website_tracking object; the tracking object stays in place.
        JsonObject feed = TrackingDetailActivityTest.feed("feed-1", "trk-1", "InTransit", 2);
        feed.addProperty("kind", "website_tracking");
        feed.add("website_tracking", JsonParser.parseString("{\"website_tracking_id\":\"wt-1\",\"website_url\":\"" + PAGE + "\","
                + "\"tracking_number\":\"1Z999\",\"courier_slug\":\"ups\",\"last_checkpoint_status\":\"InTransit\","
                + "\"courier\":{\"slug\":\"ups\",\"name\":\"UPS\"}}"));
        session.backend.addGuest("guest-1").feeds.add(feed);
    }

    @After
    public void tearDown() {
        session.close();
    }

    @Test
    public void theCourierWebsiteShowsInTheDetail() throws Exception {
        TrackingDetailFragment detail = TrackingDetailActivityTest.open(session, "guest-1");
        WebsiteTrackingDetailFragment page = web(detail);
        // The shadow records the last URL given to the WebView, so the page must load the stored
        // address unchanged.
        assertEquals(PAGE, shadowOf(webView(page)).getLastLoadedUrl());
        // The web container is shown and the panel is not: the website takes the detail's place.
        assertTrue(detail.viewBinding.frameLayout.isShown());
        assertFalse(detail.viewBinding.slidingPanel.isShown());

        // Back leaves the website for the detail's panel; the next back closes the detail.
        detail.requireActivity().onBackPressed();
        // Idling applies the fragment hide before the visibility checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page.isHidden());
        assertTrue(detail.viewBinding.slidingPanel.isShown());
        assertFalse(detail.requireActivity().isFinishing());
        // With the website already hidden, this back finishes the activity.
        detail.requireActivity().onBackPressed();
        assertTrue(detail.requireActivity().isFinishing());
    }

    @Test
    public void anOrdersWebsiteShowsWhenItHasATrackingNumber() throws Exception {
        // order(true) rewrites the feed before open, so the detail sees an order whose website
        // tracking still has a number.
        assertEquals(PAGE, shadowOf(webView(web(TrackingDetailActivityTest.open(session, order(true))))).getLastLoadedUrl());
    }

    @Test
    public void anOrdersWebsiteWithoutATrackingNumberLeavesThePanel() throws Exception {
        TrackingDetailFragment detail = TrackingDetailActivityTest.open(session, order(false));
        // Without a tracking number, no shipment fragment is added and the panel stays.
        assertNull(detail.findShipmentFragment());
        assertTrue(detail.viewBinding.slidingPanel.isShown());
    }

    /** The stored shipment as a shop order's, tracked on the courier's website only; returns the guest. */
    private String order(boolean withNumber) {
        // Edits the feed object the backend holds, so it must run before the detail is opened for
        // the change to be seen.
        JsonObject feed = session.backend.accounts.get("guest-1").feeds.get(0);
        feed.addProperty("kind", "order");
        // Drops the tracking object, so only the website tracking describes the shipment.
        feed.remove("tracking");
        feed.add("order", JsonParser.parseString("{\"order_id\":\"o-1\",\"order_number\":\"#1001\",\"shop_name\":\"Shoe Store\"}"));
        if (!withNumber) {
            feed.getAsJsonObject("website_tracking").remove("tracking_number");
        }
        // Returns the guest token so it can be passed straight to open.
        return "guest-1";
    }

    @Test
    public void linksOfThePageOpenInItOrInTheAppThatTakesThem() throws Exception {
        WebsiteTrackingDetailFragment page = web(TrackingDetailActivityTest.open(session, "guest-1"));
        WebView view = webView(page);
        WebViewClient client = shadowOf(view).getWebViewClient();

        // true means the client handled the load; a web link is loaded in the same view, as the
        // last loaded URL shows.
        assertTrue(client.shouldOverrideUrlLoading(view, "https://track.shoes.example/orders/1Z999/events"));
        assertEquals("https://track.shoes.example/orders/1Z999/events", shadowOf(view).getLastLoadedUrl());

        // A tel link is not loaded in the page; it starts a VIEW intent with NEW_TASK set, caught
        // by AppSession.nextStarted.
        assertTrue(client.shouldOverrideUrlLoading(view, "tel:+18005550100"));
        Intent dial = AppSession.nextStarted();
        assertEquals(Intent.ACTION_VIEW, dial.getAction());
        assertEquals("tel:+18005550100", dial.getDataString());
        assertTrue((dial.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        // An intent link may name no component: only apps that take browsable links get it.
        assertTrue(client.shouldOverrideUrlLoading(view,
                "intent://orders/1Z999#Intent;scheme=shoes;component=com.shoes/.Secret;end"));
        // The component named in the link is dropped and BROWSABLE is added; the data is the
        // link's scheme joined to its host and path.
        Intent app = AppSession.nextStarted();
        assertEquals("shoes://orders/1Z999", app.getDataString());
        assertNull(app.getComponent());
        assertTrue(app.hasCategory(Intent.CATEGORY_BROWSABLE));
    }

    /** The website page of the detail, once it is shown. */
    private static WebsiteTrackingDetailFragment web(TrackingDetailFragment detail) throws InterruptedException {
        // findShipmentFragment is called again in each check because it is null until the detail
        // adds the page.
        TrackingDetailActivityTest.await(() -> detail.findShipmentFragment() != null && detail.findShipmentFragment().isVisible());
        return detail.findShipmentFragment();
    }

    private static WebView webView(WebsiteTrackingDetailFragment page) {
        return page.requireView().findViewById(R.id.web_view);
    }
}

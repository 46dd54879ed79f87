/*
 * Robolectric test of the order screen reached from a shipment's detail. Setup seeds a guest
 * account whose one feed carries an order with a single product. The test opens that guest's
 * detail, taps the "View order details" text and checks that the started intent targets
 * OrderDetailsActivity with the feed id. It then starts that intent and waits for the product name
 * and the order number to appear in the screen's views.
 */
package com.normebex.shopper.views.shipment.detail.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import app.bootstrap.AppSession;
import app.bootstrap.StartTestApplication;
import app.review.detail.TrackingDetailFragment;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.normebex.shopper.views.shipment.detail.TrackingDetailActivityTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The order of a shipment, opened from the detail's "View order details". */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartTestApplication.class)
public class OrderDetailsActivityTest {

    /**
     * Opened fresh before each test and closed after it, so every test starts from a new backend
     * with no accounts.
     */
    private AppSession session;

    @Before
    public void setUp() throws Exception {
        session = AppSession.open();
        // Base feed built by the shared detail-test helper; the order is added on top so only the
        // order-specific fields vary here.
        JsonObject feed = TrackingDetailActivityTest.feed("feed-1", "trk-1", "InTransit", 2);
        // The order's product name and order number are the two strings the test later searches
        // for in the order screen's views.
        feed.add("order", JsonParser.parseString("{\"order_id\":\"o-1\",\"order_number\":\"#1001\",\"order_status\":\"fulfilled\","
                + "\"total_price\":25.5,\"currency_symbol\":\"$\",\"shop_name\":\"Shoe Store\",\"shop_domain\":\"shoes.example\",\"return_url\":\"https://shoes.example/returns\","
                + "\"products\":[{\"product_name\":\"Running shoes\",\"quantity\":1,\"unit_price\":25.5,\"currency_symbol\":\"$\"}]}"));
        // The feed must be on the account before the detail opens, since the detail loads its list
        // from this backend.
        session.backend.addGuest("guest-1").feeds.add(feed);
    }

    @After
    public void tearDown() {
        session.close();
    }

    @Test
    public void viewOrderDetailsShowsTheOrder() throws Exception {
        // Opens the detail for "guest-1", the account seeded in setUp; another id would find no
        // feed.
        TrackingDetailFragment detail = TrackingDetailActivityTest.open(session, "guest-1");
        // The link is matched by its exact text, so a change to that label makes find return null
        // and the assertNotNull below fail.
        View link = TrackingDetailActivityTest.find(TrackingDetailActivityTest.laidOut(detail),
                v -> v instanceof TextView && "View order details".contentEquals(((TextView) v).getText()));
        assertNotNull(link);
        link.performClick();
        // The click only queues the start; nextStarted reads the intent it produced so the test
        // can inspect it before launching it.
        Intent open = AppSession.nextStarted();
        assertEquals(OrderDetailsActivity.class.getName(), open.getComponent().getClassName());
        // The order screen receives the feed by id under "key_feed_id", not the whole feed.
        assertEquals("feed-1", open.getStringExtra("key_feed_id"));

        OrderDetailsActivity order = (OrderDetailsActivity) AppSession.start(open);
        assertEquals("Order details", com.normebex.shopper.views.tracking.TrackingAddActivityTest.shownTitle(order.toolbar));
        // The order loads asynchronously, so the test polls until the product row is shown before
        // reading other views.
        TrackingDetailActivityTest.await(() -> TrackingDetailActivityTest.find(order.viewBinding.getRoot(),
                v -> v instanceof TextView && ((TextView) v).getText().toString().contains("Running shoes")) != null);
        // Checked after the wait because the order number belongs to the same loaded order as the
        // product.
        assertTrue(TrackingDetailActivityTest.find(order.viewBinding.getRoot(),
                v -> v instanceof TextView && ((TextView) v).getText().toString().contains("#1001")) != null);
    }
}

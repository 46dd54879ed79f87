package com.normebex.shopper.views.tracking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import app.bootstrap.AppSession;
import app.bootstrap.StartTestApplication;
import app.tracking.add.source.AddTrackingSource;

import backend.Backend;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.JsonObject;
import com.normebex.NormeBex.R;
import com.normebex.shopper.views.home.HomeActivity;
import com.normebex.shopper.views.shipment.detail.TrackingDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * Adding a shipment as a user does it: the form from home's add action, a typed number, the
 * courier the backend detects for it, save; and the save's refusals.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartTestApplication.class)
public class TrackingAddActivityTest {

    private static final String UPS_NUMBER = "1Z999AA10123456784";

    private AppSession session;
    private Backend.Account guest;

    @Before
    public void setUp() throws Exception {
        session = AppSession.open();
        session.backend.couriers.add(courier("ups", "UPS", "1Z[0-9A-Z]{16}"));
        session.backend.couriers.add(courier("usps", "USPS", "9[0-9]{21}"));
    }

    @After
    public void tearDown() {
        session.close();
    }

    @Test
    public void typedNumberGetsItsCourierAndSaveOpensTheNewShipment() throws Exception {
        TrackingAddActivity form = openForm();
        assertFalse(form.binding.trackingAddCommitBtn.isEnabled());

        form.binding.trackingNumberEt.setText(UPS_NUMBER);
        AppSession.waitUntil(() -> "UPS".equals(form.getCourierName()));
        assertEquals(View.VISIBLE, form.binding.couriersIconCiv.getVisibility());
        tap(form.binding.trackingAddCommitBtn);

        AppSession.waitUntil(() -> guest.feeds.size() == 1
                && shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        JsonObject tracking = guest.feeds.get(0).getAsJsonObject("tracking");
        assertEquals(UPS_NUMBER, tracking.get("tracking_number").getAsString());
        assertEquals("ups", tracking.getAsJsonObject("courier").get("slug").getAsString());
        Intent detail = AppSession.nextStarted();
        assertEquals(TrackingDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(guest.feeds.get(0).get("feed_id").getAsString(), detail.getStringExtra("feed_id"));
        assertTrue(form.isFinishing());
    }

    private TrackingAddActivity openForm() throws Exception {
        HomeActivity home = session.homeAsGuest("guest-1");
        guest = session.backend.accounts.get("guest-1");
        // The tracking list's add action (TrackingListFragment), which home does not host yet.
        Intent intent = new Intent(home, TrackingAddActivity.class);
        intent.putExtra("tracking_add_scene_enum", AddTrackingSource.ADD_PAGE);
        intent.putExtra("jump_source", "JUMP_FROM_ADD");
        home.startActivity(intent);
        return (TrackingAddActivity) AppSession.start(AppSession.nextStarted());
    }

    /** A user can only tap what is enabled. */
    private static void tap(View view) {
        assertTrue("not enabled", view.isEnabled());
        view.performClick();
    }

    private JsonObject courier(String slug, String name, String regex) {
        JsonObject c = new JsonObject();
        c.addProperty("slug", slug);
        c.addProperty("name", name);
        c.addProperty("icon_url", session.backend.baseUrl() + "icons/" + slug + ".png");
        c.addProperty("tracking_number_regex", regex);
        return c;
    }
}

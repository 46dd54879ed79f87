/*
 * Checks the courier contact screen reached from the shipment detail's "Contact courier" row,
 * reusing TrackingDetailActivityTest's helpers to open the detail and search its views. setUp
 * stores in the backend one courier with three numbers, a country config file with three countries
 * and their area codes, and a guest feed whose second checkpoint is tagged GBR. The first test
 * reads the rendered texts to check grouping, order, search and the dial prompt. The second test
 * scrolls a long list, recreates the activity and checks that the first visible row is kept.
 */
package com.normebex.shopper.views.shipment.courier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.bootstrap.AppSession;
import app.bootstrap.StartTestApplication;
import app.review.detail.TrackingDetailFragment;

import backend.Backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.normebex.NormeBex.R;
import com.normebex.shopper.views.shipment.detail.TrackingDetailActivityTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * The courier's contact numbers, opened from the detail's "Contact courier": grouped by country,
 * the shipment's country first, searchable, and a number opens the dialer.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartTestApplication.class)
public class CourierContactActivityTest {

    private AppSession session;

    @Before
    public void setUp() throws Exception {
        session = AppSession.open();
        Backend backend = session.backend;
        // The numbers are stored with hyphens or spaces; the list shows them with spaces, as the
        // later asserts on "+1 800 742 5877" show.
        backend.couriers.add(JsonParser.parseString("{\"slug\":\"ups\",\"name\":\"UPS\",\"country_iso2\":\"US\","
                + "\"contacts\":[\"+1-800-742-5877\",\"+44-345-787-7877\",\"+33 1 2345 6789\"]}").getAsJsonObject());
        // Each of the three numbers begins with one of these area codes (+1, +44, +33), and that
        // is the link between the numbers and the country headings the list shows.
        backend.files.put("mobile.parceltrack.example/tracking/courier/config_courier_v1.json", ("{\"countries\":["
                + "{\"icon_logo\":\"\",\"country_name\":\"United States\",\"country_code\":\"US\",\"country_iso3_code\":\"USA\",\"area_code\":\"+1\"},"
                + "{\"icon_logo\":\"\",\"country_name\":\"United Kingdom\",\"country_code\":\"GB\",\"country_iso3_code\":\"GBR\",\"area_code\":\"+44\"},"
                + "{\"icon_logo\":\"\",\"country_name\":\"France\",\"country_code\":\"FR\",\"country_iso3_code\":\"FRA\",\"area_code\":\"+33\"}]}")
                .getBytes(StandardCharsets.UTF_8));
        JsonObject feed = TrackingDetailActivityTest.feed("feed-1", "trk-1", "InTransit", 2);
        // The shipment's latest place is in the United Kingdom.
        feed.getAsJsonObject("tracking").getAsJsonArray("checkpoints").get(1).getAsJsonObject().addProperty("country_iso3", "GBR");
        backend.addGuest("guest-1").feeds.add(feed);
    }

    @After
    public void tearDown() {
        session.close();
    }

    @Test
    public void numbersByCountrySearchAndDial() throws Exception {
        TrackingDetailFragment detail = TrackingDetailActivityTest.open(session, "guest-1");
        TrackingDetailActivityTest.find(TrackingDetailActivityTest.laidOut(detail),
                v -> v instanceof TextView && "Contact courier".contentEquals(((TextView) v).getText())).performClick();
        Intent open = AppSession.nextStarted();
        // The detail passes on the courier slug and the country of the tagged checkpoint.
        assertEquals("ups", open.getStringExtra("slug"));
        assertEquals("GBR", open.getStringExtra("countryIso3"));
        CourierContactActivity contacts = (CourierContactActivity) AppSession.start(open);

        // The shipment's country comes first, then the user's (en-US), each with its numbers.
        RecyclerView list = contacts.viewBinding.recyclerView;
        // Waits for the US number, the last row the order asserts need, before the texts are read
        // again.
        TrackingDetailActivityTest.await(() -> texts(list).contains("+1 800 742 5877"));
        List<String> shown = texts(list);
        // Order is checked through first indexes: each country heading comes before its number,
        // and the GBR group comes before the US group.
        assertTrue(shown.toString(), shown.indexOf("United Kingdom") < shown.indexOf("+44 345 787 7877"));
        assertTrue(shown.toString(), shown.indexOf("+44 345 787 7877") < shown.indexOf("United States"));
        assertTrue(shown.toString(), shown.indexOf("United States") < shown.indexOf("+1 800 742 5877"));

        // A search by number finds the French one.
        contacts.viewBinding.includedBinding.searchCountryEt.setText("2345");
        RecyclerView found = contacts.viewBinding.includedBinding.searchContactRv;
        // Only "+33 1 2345 6789" contains 2345; "+44 345 787 7877" holds 345 without the 2 in
        // front of it.
        TrackingDetailActivityTest.await(() -> texts(found).contains("+33 1 2345 6789"));

        // A number asks before opening the dialer with it.
        View number = TrackingDetailActivityTest.find(found, v -> v instanceof TextView && "+33 1 2345 6789".contentEquals(((TextView) v).getText()));
        // The click listener sits on a parent of the number's TextView, so the loop climbs until
        // it reaches a view that has one.
        while (!number.hasOnClickListeners()) {
            number = (View) number.getParent();
        }
        number.performClick();
        // Tapping the number shows a dialog before any intent starts; only its positive button
        // leads to ACTION_DIAL.
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(ask);
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent dial = AppSession.nextStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:+33 1 2345 6789", dial.getData().toString());
    }

    @Test
    public void theListKeepsItsPlaceWhenTheScreenTurns() throws Exception {
        JsonArray numbers = session.backend.couriers.get(0).getAsJsonArray("contacts");
        // Adds thirty UK numbers (endings 10 to 39), which gives the adapter more than 30 rows so
        // the list can scroll.
        for (int i = 10; i < 40; i++) {
            numbers.add("+44-345-787-78" + i);
        }
        TrackingDetailFragment detail = TrackingDetailActivityTest.open(session, "guest-1");
        TrackingDetailActivityTest.find(TrackingDetailActivityTest.laidOut(detail),
                v -> v instanceof TextView && "Contact courier".contentEquals(((TextView) v).getText())).performClick();
        ActivityController<CourierContactActivity> screen =
                Robolectric.buildActivity(CourierContactActivity.class, AppSession.nextStarted()).setup();
        AppSession.waitUntil(() -> screen.get().getContactAdapter().getItemCount() > 30);
        RecyclerView list = screen.get().viewBinding.recyclerView;
        list.scrollToPosition(25);
        // Idling lets the scroll lay out before the first visible row is read; first > 0 shows
        // that the list has left the top, which gives the later compare its meaning.
        shadowOf(Looper.getMainLooper()).idle();
        int first = ((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition();
        assertTrue(String.valueOf(first), first > 0);

        // The screen turns; once the numbers are loaded again the list shows the same rows.
        screen.recreate();
        // After recreate, as on a configuration change, the controller holds a new activity
        // instance, which loads the numbers again before the position is compared.
        CourierContactActivity turned = screen.get();
        AppSession.waitUntil(() -> turned.getContactAdapter().getItemCount() > 30);
        assertEquals(first, ((LinearLayoutManager) turned.viewBinding.recyclerView.getLayoutManager())
                .findFirstVisibleItemPosition());
    }

    /** The texts shown in the list, laid out tall enough for every row. */
    private static List<String> texts(RecyclerView list) {
        // An exact 20000 px height lets the RecyclerView bind every row instead of only those that
        // fit a screen.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        List<String> out = new java.util.ArrayList<>();
        collect(list, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        // Only each view's own visibility is checked, and the walk enters child groups whatever
        // their visibility, so a visible text inside a hidden group is listed too.
        if (v instanceof TextView && v.getVisibility() == View.VISIBLE) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                collect(((android.view.ViewGroup) v).getChildAt(i), out);
            }
        }
    }
}

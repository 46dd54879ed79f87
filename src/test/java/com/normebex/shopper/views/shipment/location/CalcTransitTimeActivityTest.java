/*
 * Robolectric tests of setting a shipment's transit destination. Setup gives a guest one feed
 * whose transit time runs from China to the United States with a maximum of 12 days, a courier
 * whose lanes out of China give 12 days to the United States and 9 to Canada, and Canada's two
 * provinces. A test opens the detail, taps the transit banner through tap, starts the calculation
 * screen from the intent it asked for, optionally picks a place in LocationActivity through
 * tapRow, and submits. The shared calcIntent field lets the first test return the calculation
 * result to the detail. The backend's account settings and feed fields show what was saved.
 */
package com.normebex.shopper.views.shipment.location;

import static com.normebex.shopper.views.shipment.detail.TrackingDetailActivityTest.await;
import static com.normebex.shopper.views.shipment.detail.TrackingDetailActivityTest.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.bootstrap.AppSession;
import app.bootstrap.StartTestApplication;
import app.review.detail.TrackingDetailFragment;

import backend.Backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.normebex.NormeBex.R;
import com.normebex.shopper.views.shipment.detail.TrackingDetailActivityTest;
import com.normebex.shopper.views.shipment.detail.widget.TrackingTransitAddressView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/**
 * The transit time as a user sets it: the detail's transit banner (origin to destination) opens
 * CalcTransitTimeActivity, the destination comes from LocationActivity, submit saves it and the
 * detail shows the new estimate.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartTestApplication.class)
public class CalcTransitTimeActivityTest {

    /**
     * Opened per test; tearDown settles pending replies before closing it.
     */
    private AppSession session;
    /**
     * Kept so tests can read the account's feeds and settings directly to check what submit saved.
     */
    private Backend.Account guest;

    @Before
    public void setUp() throws Exception {
        session = AppSession.open();
        // Lane data gives the expected estimates: CHN to USA is 12 days and CHN to CAN is 9, so
        // moving the destination to Canada changes "Usually 12 days" to "Usually 9 days".
        guest = session.backend.addGuest("guest-1");
        // UPS's lanes out of China, and Canada's provinces.
        session.backend.couriers.add(JsonParser.parseString("{\"slug\":\"ups\",\"name\":\"UPS\",\"transit_times\":["
                + "{\"origin_country_id\":\"CHN\",\"destination_country_id\":\"USA\",\"max_transit_time\":12},"
                + "{\"origin_country_id\":\"CHN\",\"destination_country_id\":\"CAN\",\"max_transit_time\":9}]}").getAsJsonObject());
        // The provinces are what the picker lists after Canada is chosen; Ontario's state_id
        // "CAN-ON" is what the saved default is checked against.
        session.backend.states.put("CAN", java.util.Arrays.asList(
                JsonParser.parseString("{\"state_id\":\"CAN-ON\",\"country_id\":\"CAN\",\"state_name\":\"Ontario\",\"state_code\":\"ON\"}").getAsJsonObject(),
                JsonParser.parseString("{\"state_id\":\"CAN-QC\",\"country_id\":\"CAN\",\"state_name\":\"Quebec\",\"state_code\":\"QC\"}").getAsJsonObject()));
        JsonObject feed = TrackingDetailActivityTest.feed("feed-1", "trk-1", "InTransit", 2);
        // This transit time is what the banner and status text show at first: destination United
        // States and 12 days.
        feed.getAsJsonObject("tracking").add("transit_time", JsonParser.parseString("{\"max_transit_time\":12,"
                + "\"origin_address\":{\"country_id\":\"CHN\",\"country_name\":\"China\",\"state_name\":\"Guangdong\"},"
                + "\"destination_address\":{\"country_id\":\"USA\",\"country_name\":\"United States\"}}"));
        guest.feeds.add(feed);
    }

    @After
    public void tearDown() throws Exception {
        // Replies still on their way (the detail's reload) land within this test, not in the next.
        AppSession.settle();
        // Without settling, a late reply from the detail's reload could be handled during the next
        // test's session.
        session.close();
    }

    @Test
    public void destinationPickedAndSavedShowsItsTransitTimeInTheDetail() throws Exception {
        TrackingDetailFragment detail = TrackingDetailActivityTest.open(session, "guest-1");
        // The banner exposes the destination country and region it shows as fields, which the test
        // reads directly.
        TrackingTransitAddressView banner = banner(detail);
        assertEquals("United States", banner.destinationCountry);
        assertEquals("Usually 12 days", transitTime(detail));

        // tap also stores the intent in calcIntent, which is needed later to hand the result back
        // to the detail.
        CalcTransitTimeActivity calc = (CalcTransitTimeActivity) AppSession.start(tap(banner));
        // The calculation screen starts with the feed's current destination.
        assertEquals("United States", calc.binding.descView.getText().toString());

        // Another destination: Canada, then its province.
        calc.binding.descView.performClick();
        // Tapping the destination asks for the picker for a result, so the test takes that request
        // and starts it itself.
        ShadowActivity.IntentForResult pick = shadowOf(calc).getNextStartedActivityForResult();
        LocationActivity location = (LocationActivity) AppSession.start(pick.intent);
        // Typing filters the country list so the Canada row appears.
        location.getCountryFragment().getEditText().setText("Canada");
        tapRow(location, "Canada");
        tapRow(location, "Ontario");
        // The toolbar's right menu text confirms the pick; only this path returns the chosen
        // place.
        location.binding.toolbarBinding.rightMenuText.performClick();
        assertTrue(location.isFinishing());
        // The picker's result code and intent are given back to the calculation screen by hand, as
        // a real launch would.
        shadowOf(calc).receiveResult(pick.intent, shadowOf(location).getResultCode(), shadowOf(location).getResultIntent());
        // The chosen place shows as region, then country.
        assertEquals("Ontario, Canada", calc.binding.descView.getText().toString());

        // Kept as the default destination too.
        calc.binding.checkBox.performClick();
        calc.binding.submitButton.performClick();
        // Waits for both the screen to close and the setting to exist, since the save happens
        // asynchronously.
        AppSession.waitUntil(() -> calc.isFinishing() && guest.settings.has("transit_time"));
        assertEquals(Activity.RESULT_OK, shadowOf(calc).getResultCode());
        // The saved default keeps the province's state_id, not just the country.
        assertEquals("CAN-ON", guest.settings.getAsJsonObject("transit_time").getAsJsonObject("destination_address").get("state_id").getAsString());

        // Delivers the calculation result to the detail's activity using the intent stored by tap,
        // so tap must run first.
        shadowOf(detail.requireActivity()).receiveResult(calcIntent, Activity.RESULT_OK, shadowOf(calc).getResultIntent());
        // The detail reloads asynchronously, so the banner is fetched again until it shows the new
        // country.
        await(() -> "Canada".equals(banner(detail).destinationCountry));
        assertEquals("Ontario", banner(detail).destinationRegion);
        // The estimate follows the CHN to CAN lane: 9 days.
        assertEquals("Usually 9 days", transitTime(detail));
    }

    @Test
    public void pickerLeftAndBoxUntickedSavesTheShownDestinationOnly() throws Exception {
        TrackingDetailFragment detail = TrackingDetailActivityTest.open(session, "guest-1");
        CalcTransitTimeActivity calc = (CalcTransitTimeActivity) AppSession.start(tap(banner(detail)));
        calc.binding.descView.performClick();
        ShadowActivity.IntentForResult pick = shadowOf(calc).getNextStartedActivityForResult();
        LocationActivity location = (LocationActivity) AppSession.start(pick.intent);
        // Canada is picked but not confirmed, so the picker returns without a place.
        tapRow(location, "Canada");
        // Back without Done: the pick does not count.
        location.binding.toolbarBinding.backImage.performClick();
        // Leaving with the back image still closes the picker.
        assertTrue(location.isFinishing());
        shadowOf(calc).receiveResult(pick.intent, shadowOf(location).getResultCode(), shadowOf(location).getResultIntent());
        // No confirmed pick means the shown destination stays the feed's original one.
        assertEquals("United States", calc.binding.descView.getText().toString());

        // With the checkbox left unticked, submit saves the destination on this shipment only.
        calc.binding.submitButton.performClick();
        AppSession.waitUntil(calc::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(calc).getResultCode());
        // Submit stored the shown destination in the tracking's custom_fields, still USA.
        assertEquals("USA", guest.feeds.get(0).getAsJsonObject("tracking").getAsJsonObject("custom_fields")
                .getAsJsonObject("destination_address").get("country_id").getAsString());
        // Settles pending replies so a late default save would show before checking it is absent.
        AppSession.settle();
        assertFalse(guest.settings.has("transit_time"));
    }

    @Test
    public void refusedDestinationKeepsTheScreenOpenWithTheError() throws Exception {
        TrackingDetailFragment detail = TrackingDetailActivityTest.open(session, "guest-1");
        CalcTransitTimeActivity calc = (CalcTransitTimeActivity) AppSession.start(tap(banner(detail)));
        // The shipment went meanwhile (deleted on another device): the tracking is not found.
        guest.feeds.clear();
        // The box is ticked, so a successful submit would also have saved a default.
        calc.binding.checkBox.performClick();
        calc.binding.submitButton.performClick();
        // The refused save reports through a toast rather than a dialog.
        AppSession.waitUntil(() -> ShadowToast.getLatestToast() != null);
        // ToastUtils shows the text in a view of its own.
        assertEquals("tracking not found", ((TextView) find(ShadowToast.getLatestToast().getView(), v -> v instanceof TextView)).getText().toString());
        shadowOf(Looper.getMainLooper()).idle();
        // After a refusal the screen stays open and its content is enabled again, so the user can
        // retry.
        assertFalse(calc.isFinishing());
        assertTrue(calc.binding.contentLayout.isEnabled());
        // Nothing was saved as the default either.
        assertFalse(guest.settings.has("transit_time"));
    }

    /**
     * Set by each call to tap and read when handing the calculation result back to the detail;
     * null until tap has run.
     */
    private Intent calcIntent;

    /** The user taps the banner's destination; returns the screen it asks for. */
    private Intent tap(TrackingTransitAddressView banner) {
        // A frame is drawn before the user can tap: drawing sets the tappable area.
        banner.draw(new Canvas(Bitmap.createBitmap(banner.getWidth(), Math.max(1, banner.getHeight()), Bitmap.Config.ARGB_8888)));
        // Both events share one down time; the up follows 50 ms later, making a short tap.
        long now = SystemClock.uptimeMillis();
        // The point is 5 px inside the bottom-right corner, where the destination sits; a height
        // under 5 would give a negative y.
        float x = banner.getWidth() - 5f;
        float y = banner.getHeight() - 5f;
        banner.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        banner.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Idling lets the click handler run and start the calculation screen before it is looked
        // up.
        shadowOf(Looper.getMainLooper()).idle();
        // The banner's context is the detail's activity, whose shadow records the
        // start-for-result.
        calcIntent = shadowOf((Activity) banner.getContext()).getNextStartedActivityForResult().intent;
        assertEquals(CalcTransitTimeActivity.class.getName(), calcIntent.getComponent().getClassName());
        return calcIntent;
    }

    private static TrackingTransitAddressView banner(TrackingDetailFragment detail) {
        // Lays out the detail's list first so the banner is bound and has a size.
        RecyclerView list = TrackingDetailActivityTest.laidOut(detail);
        View banner = list.findViewById(R.id.tracking_detail_transit_address_view);
        // Fails with a message when the banner is absent or hidden, instead of a
        // ClassCastException or null later.
        assertTrue("no transit banner", banner != null && banner.isShown());
        return (TrackingTransitAddressView) banner;
    }

    private static String transitTime(TrackingDetailFragment detail) {
        CharSequence text = ((TextView) TrackingDetailActivityTest.laidOut(detail)
                .findViewById(R.id.tracking_detail_status_banner_transit_time_tv)).getText();
        // The status text carries a literal "<space><img>" placeholder before any icon; removing
        // it and trimming leaves, for example, "Usually 12 days".
        return text.toString().replace("<space><img>", "").trim();
    }

    /** Waits for the picker's row with that title and taps it. */
    private static void tapRow(LocationActivity location, String title) throws InterruptedException {
        // A one-slot array lets the polling lambda hand the found row back, as lambdas cannot
        // assign locals.
        View[] row = new View[1];
        AppSession.waitUntil(() -> {
            View content = location.binding.contentContainer;
            // Measures and lays out at a fixed 1080 by 20000 px on each poll so rows added since
            // the last poll are bound and shown.
            content.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
            content.layout(0, 0, 1080, 20000);
            // A row is a shown direct child of a RecyclerView that contains a title_tv with
            // exactly that title.
            row[0] = find(content, v -> v.isShown() && v.getParent() instanceof RecyclerView && find(v, t -> t.getId() == R.id.title_tv
                    && title.contentEquals(((TextView) t).getText())) != null);
            return row[0] != null;
        });
        // Clicks the row and idles, so the picker has moved on, for example from countries to
        // provinces, before the next step.
        row[0].performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}

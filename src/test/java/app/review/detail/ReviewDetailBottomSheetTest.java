/*
 * Each test seeds guest-1 with one delivered feed whose tracking has review enabled but no brief.
 * It opens the detail through TrackingDetailActivityTest.open and uses rate to click a star on the
 * detail's rating bar and get the sheet that opens. Assertions read what the backend stored under
 * tracking.review.brief, or the text of the latest toast. One test writes a brief into the backend
 * between opening the sheet and submitting, so the server already holds a review when the submit
 * arrives.
 */
package app.review.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import app.bootstrap.AppSession;
import app.bootstrap.StartTestApplication;

import backend.Backend;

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
import org.robolectric.shadows.ShadowToast;

/**
 * Reviewing a delivery from the detail's rating bar: the stars picked there open the review sheet,
 * whose tags follow the rating; Submit sends review/create. A tracking is reviewed once.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartTestApplication.class)
public class ReviewDetailBottomSheetTest {

    private AppSession session;
    /**
     * The backend's account object; tests read and change its feeds directly to see and alter
     * server state.
     */
    private Backend.Account guest;

    @Before
    public void setUp() throws Exception {
        session = AppSession.open();
        guest = session.backend.addGuest("guest-1");
        // review.enable with no brief is the state in which rate expects the entrance to be shown
        // and no rating yet.
        JsonObject feed = TrackingDetailActivityTest.feed("feed-1", "trk-1", "Delivered", 1);
        feed.getAsJsonObject("tracking").add("review", JsonParser.parseString("{\"enable\":true}"));
        guest.feeds.add(feed);
    }

    @After
    public void tearDown() {
        session.close();
    }

    @Test
    public void fourStarsWithATagAndTextAreSubmitted() throws Exception {
        TrackingDetailFragment detail = TrackingDetailActivityTest.open(session, "guest-1");
        ReviewDetailBottomSheet sheet = rate(detail, 4);
        // Four stars offer the positive tags.
        assertEquals("Fast delivery", ((android.widget.TextView) TrackingDetailActivityTest.find(
                sheet.binding.reviewDetailTagFlow.getChildAt(0), v -> v instanceof android.widget.TextView)).getText().toString());
        // Picks the second tag, so the submitted quick_comments must hold only its label.
        sheet.binding.reviewDetailTagFlow.getChildAt(1).performClick();
        sheet.binding.inputEdit.setText("Left at the door");
        sheet.binding.submitButton.performClick();

        JsonObject tracking = guest.feeds.get(0).getAsJsonObject("tracking");
        // Waits both for the stored brief and for the sheet to be dismissed, so the detail has
        // handled the reply before its entrance is checked.
        TrackingDetailActivityTest.await(() -> tracking.getAsJsonObject("review").has("brief") && !sheet.isAdded());
        JsonObject brief = tracking.getAsJsonObject("review").getAsJsonObject("brief");
        assertEquals(4, brief.get("rating").getAsInt());
        // Compared as JSON text: a one-element array holding the picked tag's label.
        assertEquals("[\"Good packaging\"]", brief.get("quick_comments").toString());
        assertEquals("Left at the door", brief.get("detail_comment").getAsString());
        // The detail's entrance now shows the rating given.
        assertEquals("4.0", detail.viewBinding.reviewBinding.ratingText.getText().toString());
    }

    @Test
    public void aTrackingReviewedMeanwhileRefusesTheSecondReview() throws Exception {
        TrackingDetailFragment detail = TrackingDetailActivityTest.open(session, "guest-1");
        // Two stars, so the sheet opens at position 1.
        ReviewDetailBottomSheet sheet = rate(detail, 2);
        // Reviewed meanwhile on another device.
        guest.feeds.get(0).getAsJsonObject("tracking").add("review",
                JsonParser.parseString("{\"enable\":true,\"brief\":{\"tracking_id\":\"trk-1\",\"rating\":5}}"));
        // This submit reaches a tracking that already has a brief.
        sheet.binding.submitButton.performClick();

        // The refusal arrives as a toast; the sheet stays open and the stored five-star brief is
        // not replaced.
        TrackingDetailActivityTest.await(() -> "You have already rated this delivery.".equals(toastText()));
        assertTrue(sheet.isAdded());
        assertEquals(5, guest.feeds.get(0).getAsJsonObject("tracking").getAsJsonObject("review")
                .getAsJsonObject("brief").get("rating").getAsInt());
    }

    @Test
    public void aDeliveryTimeWithMillisecondsOpensTheSheet() throws Exception {
        // delivered_at carries milliseconds; the test passes if rate can open the sheet and its
        // own assertions hold.
        guest.feeds.get(0).getAsJsonObject("tracking").addProperty("delivered_at", "2026-12-05T10:00:00.123+00:00");
        rate(TrackingDetailActivityTest.open(session, "guest-1"), 5);
    }

    /** The text of the latest toast (ToastUtils shows it in a view of its own). */
    private static String toastText() {
        // A toast with a custom view has no plain text, so its first TextView is read; a toast
        // without a view falls back to the text Robolectric recorded.
        android.widget.Toast toast = ShadowToast.getLatestToast();
        android.view.View text = toast == null || toast.getView() == null ? null
                : TrackingDetailActivityTest.find(toast.getView(), v -> v instanceof android.widget.TextView);
        return text == null ? ShadowToast.getTextOfLatestToast() : ((android.widget.TextView) text).getText().toString();
    }

    /** Picks that many stars on the detail's rating bar; returns the review sheet it opens. */
    private static ReviewDetailBottomSheet rate(TrackingDetailFragment detail, int stars) throws InterruptedException {
        // Precondition: the review entrance is shown and the rated layout is hidden, so no review
        // exists yet.
        assertTrue(detail.viewBinding.reviewBinding.root.isShown());
        assertFalse(detail.viewBinding.reviewBinding.ratingLayout.isShown());
        // Stars are the bar's children in order, so n stars means child n-1; e.g. 4 stars clicks
        // child 3.
        detail.viewBinding.reviewBinding.ratingBar.getChildAt(stars - 1).performClick();
        TrackingDetailActivityTest.await(() -> detail.getChildFragmentManager().findFragmentByTag("ReviewDetailSheetFragment") != null);
        ReviewDetailBottomSheet sheet = (ReviewDetailBottomSheet) detail.getChildFragmentManager().findFragmentByTag("ReviewDetailSheetFragment");
        assertNotNull(sheet);
        // The sheet's own bar must open at the same zero-based position, e.g. 4 stars gives
        // position 3.
        assertEquals(stars - 1, sheet.binding.ratingBar.getPosition());
        return sheet;
    }
}

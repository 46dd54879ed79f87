/*
 * Drives the report-issue flow against the test backend. setUp gives guest-1 one active feed, and
 * openReport goes from that feed's detail page into FeedbackActivity and waits for its issue list.
 * Each test then picks an option, submits, and reads the one event stored on the guest's account.
 * Tests that put feedback_j_content into the fake Remote Config server rely on tearDown clearing
 * and re-fetching it, so that the next test gets the built-in list again.
 */
package com.normebex.shopper.views.feedback;

import static app.bootstrap.AppSession.nextStarted;
import static app.bootstrap.AppSession.start;
import static app.bootstrap.AppSession.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.bootstrap.AppSession;
import app.bootstrap.StartTestApplication;
import app.core2.AppUtils;
import app.review.detail.TrackingDetailFragment;

import backend.Backend;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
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
 * Report an issue as a user meets it: the shipment's detail page, its report action, the issue
 * list (the built-in one, as Remote Config holds no feedback_j_content), a choice, Submit.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartTestApplication.class)
public class ReportIssueTest {

    private AppSession session;
    /**
     * The backend's record for guest-1, kept so tests can read the events the report screen posts
     * for it.
     */
    private Backend.Account guest;

    @Before
    public void setUp() throws Exception {
        session = AppSession.open();
        session.keepGuest("guest-1");
        guest = session.backend.accounts.get("guest-1");
        // One feed with tracking number 1Z999 and courier ups, in the active section, so home
        // lists a row that leads to its detail page.
        guest.feeds.add(JsonParser.parseString("{\"feed_id\":\"feed-1\",\"title\":\"Shoes\",\"section\":\"active\","
                + "\"tracking\":{\"tracking_id\":\"trk-1\",\"tracking_number\":\"1Z999\",\"last_checkpoint_status\":\"transit\","
                + "\"courier\":{\"slug\":\"ups\",\"name\":\"UPS\"}}}").getAsJsonObject());
    }

    @After
    public void tearDown() throws InterruptedException {
        // The detail's and home's calls still on their way land here, not as a later test's start.
        AppSession.settle();
        // The server map is cleared first and then fetched and activated, so the active config
        // loses any feedback_j_content a test put in.
        FirebaseRemoteConfig.server.clear();
        FirebaseRemoteConfig.getInstance().fetchAndActivate();
        session.close();
    }

    /** The detail page of feed-1 (from its row in home's list), then its report row. */
    private FeedbackActivity openReport() throws Exception {
        TrackingDetailFragment fragment = TrackingDetailActivityTest.open(session, "guest-1");
        AppSession.tap(fragment.viewBinding.detailBinding.firstRelative);
        Intent report = nextStarted();
        assertEquals(FeedbackActivity.class.getName(), report.getComponent().getClassName());
        FeedbackActivity activity = (FeedbackActivity) start(report);
        LinearLayout body = activity.getBinding().bodyLayout;
        // The issue list is filled after the screen starts, so this waits until the body has more
        // than two children; callers then assert the exact count.
        waitUntil(() -> body.getChildCount() > 2);
        return activity;
    }

    /**
     * Maps a zero-based issue index to the body child one further on, skipping the body's first
     * child: index 0 is child 1, and index 9 ("Other" in the built-in list) is child 10.
     */
    private static View option(FeedbackActivity activity, int index) {
        return activity.getBinding().bodyLayout.getChildAt(index + 1);
    }

    @Test
    public void chosenIssueIsReportedAndTheScreenCloses() throws Exception {
        FeedbackActivity activity = openReport();
        // Nine built-in issues, then "Other", then the submit button.
        LinearLayout body = activity.getBinding().bodyLayout;
        // One leading child, ten options (nine issues plus "Other"), and the submit button make
        // twelve.
        assertEquals(1 + 10 + 1, body.getChildCount());
        assertEquals(activity.getString(R.string.report_issue_content_text1),
                ((TextView) option(activity, 0).findViewById(R.id.content_tv)).getText().toString());
        assertEquals(activity.getString(R.string.feedback_content_text10),
                ((TextView) option(activity, 9).findViewById(R.id.content_tv)).getText().toString());

        // Index 2 is the third built-in issue, so the report below must carry
        // report_issue_content_text3.
        option(activity, 2).performClick();
        assertTrue(option(activity, 2).findViewById(R.id.check_iv).isSelected());
        activity.getBinding().submitButton.performClick();
        // Submitting closes the screen, so waiting for isFinishing also waits for the event to
        // reach the backend before it is read.
        waitUntil(activity::isFinishing);

        // Exactly one event, so one submit posts one report.
        assertEquals(1, guest.events.size());
        JsonObject event = guest.events.get(0);
        assertEquals("reported_issue", event.getAsJsonObject("meta").get("event").getAsString());
        JsonObject data = event.getAsJsonObject("data");
        assertEquals("selected", data.get("submit_type").getAsString());
        assertEquals(activity.getString(R.string.report_issue_content_text3), data.get("issue_submited").getAsString());
        // The category is English text and the submitted issue is the shown string, so the two can
        // differ.
        assertEquals("The tracking number is wrong", data.get("issue_category").getAsString());
        assertEquals("Android", data.get("platform").getAsString());
        assertFalse(data.get("device_uuid").getAsString().isEmpty());
    }

    @Test
    public void issuesFromRemoteConfigAreInTheAppsLanguageAndReportTheirEnglishCategory() throws Exception {
        // With the stored language code set to 3, the screen is expected to show the "de" entries,
        // as the assertions below check.
        AppUtils.setIntPreference("Common_setting", "language_code", 3);
        FirebaseRemoteConfig.server.put("feedback_j_content", "{\"de\":[\"Paket beschädigt\",\"Falsche Adresse\"],"
                + "\"en\":[\"Parcel damaged\",\"Wrong address\"]}");
        FirebaseRemoteConfig.getInstance().fetchAndActivate();
        FeedbackActivity activity = openReport();
        // Two remote entries take the place of the nine built-in ones: the leading child, two
        // options, "Other" and submit make five.
        assertEquals(1 + 2 + 1 + 1, activity.getBinding().bodyLayout.getChildCount());
        assertEquals("Falsche Adresse", ((TextView) option(activity, 1).findViewById(R.id.content_tv)).getText().toString());

        option(activity, 1).performClick();
        activity.getBinding().submitButton.performClick();
        waitUntil(activity::isFinishing);
        JsonObject data = guest.events.get(0).getAsJsonObject("data");
        assertEquals("Falsche Adresse", data.get("issue_submited").getAsString());
        // The category is the "en" entry at the same index as the chosen "de" entry: index 1 gives
        // "Wrong address".
        assertEquals("Wrong address", data.get("issue_category").getAsString());
    }

    @Test
    public void issuesBeyondTheEnglishListAreListedToo() throws Exception {
        AppUtils.setIntPreference("Common_setting", "language_code", 3);
        // The "en" list is one entry shorter than the "de" list, yet both "de" entries still
        // become options.
        FirebaseRemoteConfig.server.put("feedback_j_content", "{\"de\":[\"Paket beschädigt\",\"Falsche Adresse\"],"
                + "\"en\":[\"Parcel damaged\"]}");
        FirebaseRemoteConfig.getInstance().fetchAndActivate();
        FeedbackActivity activity = openReport();
        assertEquals(1 + 2 + 1 + 1, activity.getBinding().bodyLayout.getChildCount());
        assertEquals("Falsche Adresse", ((TextView) option(activity, 1).findViewById(R.id.content_tv)).getText().toString());
    }

    @Test
    public void otherIsReportedWithTheTypedText() throws Exception {
        FeedbackActivity activity = openReport();
        View other = option(activity, 9);
        other.performClick();
        EditText text = other.findViewById(R.id.other_content_et);
        assertEquals(View.VISIBLE, text.getVisibility());
        text.setText("Box arrived wet");
        // The counter shows the text's length in characters: "Box arrived wet" is 3 + 1 + 7 + 1 +
        // 3 = 15.
        assertEquals("15", ((TextView) other.findViewById(R.id.other_content_word_count)).getText().toString());
        activity.getBinding().submitButton.performClick();
        waitUntil(activity::isFinishing);
        JsonObject data = guest.events.get(0).getAsJsonObject("data");
        assertEquals("typein", data.get("submit_type").getAsString());
        assertEquals("Box arrived wet", data.get("issue_submited").getAsString());
        // A typed-in report has no category, so it is sent as an empty string.
        assertEquals("", data.get("issue_category").getAsString());
    }

    /** The app does not refuse an empty "other" text: neither the screen nor its presenter checks it. */
    @Test
    public void emptyOtherIsSentAsItIs() throws Exception {
        FeedbackActivity activity = openReport();
        option(activity, 9).performClick();
        activity.getBinding().submitButton.performClick();
        waitUntil(activity::isFinishing);
        JsonObject data = guest.events.get(0).getAsJsonObject("data");
        assertEquals("typein", data.get("submit_type").getAsString());
        // With nothing typed, the issue goes out as an empty string and the screen still closes.
        assertEquals("", data.get("issue_submited").getAsString());
    }
}

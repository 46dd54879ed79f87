/*
 * Robolectric tests of the screen that shows the email a shipment came from, reached through the
 * detail's "View original email" text. Setup puts one feed on a guest account whose email relation
 * points at a message id, and places a matching HTML message in the backend's inbox for that
 * address. Each test binds the mailbox with chosen flags, opens the screen through openEmail and
 * watches the action-bar title or the latest alert dialog. The helpers title, message and button
 * read the screen after idling the main looper. The cases cover showing the message, a per-minute
 * read limit, an expired grant re-authorized first with the wrong account and then the right one,
 * and a platform the app cannot authorize.
 */
package com.normebex.shopper.views.shipment.email;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.bootstrap.AppSession;
import app.bootstrap.StartTestApplication;
import app.email.GrantBrowser;
import app.review.detail.TrackingDetailFragment;

import backend.AddEndpoints;
import backend.DetailEndpoints;
import backend.EmailEndpoints;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.normebex.shopper.views.shipment.detail.TrackingDetailActivityTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** The email a shipment came from, opened from the detail's "View original email". */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartTestApplication.class)
public class OriginalEmailActivityTest {

    /**
     * Fresh per test; the email endpoints and inbox hang off this session's backend.
     */
    private AppSession session;

    @Before
    public void setUp() throws Exception {
        session = AppSession.open();
        // The email relation added next must share the message id with the inbox entry below, or
        // there is no message to fetch.
        JsonObject feed = TrackingDetailActivityTest.feed("feed-1", "trk-1", "InTransit", 2);
        // The relation's status, address, platform and message id tell the screen which mailbox
        // and message to load.
        feed.add("email_relation", JsonParser.parseString(
                "{\"status\":\"message\",\"email_address\":\"jane@gmail.com\",\"email_platform\":\"gmail\",\"message_id\":\"m-1\"}"));
        session.backend.addGuest("guest-1").feeds.add(feed);
        List<JsonObject> inbox = new ArrayList<>();
        inbox.add(JsonParser.parseString("{\"message_id\":\"m-1\",\"message_title\":\"Your order has shipped\",\"message_type\":\"html\","
                + "\"message\":\"<html><head></head><body>Tracking 1Z999 by UPS</body></html>\"}").getAsJsonObject());
        // Inbox keyed by email address; the message here has a head, which the first test checks
        // gets a viewport meta tag inserted.
        AddEndpoints.of(session.backend).messages.put("jane@gmail.com", inbox);
    }

    @After
    public void tearDown() {
        session.close();
    }

    @Test
    public void viewOriginalEmailShowsTheMessage() throws Exception {
        // Binds the mailbox to the guest; it differs from the expired-grant test only in its last
        // flag, and with false the message loads with no dialog.
        EmailEndpoints.of(session.backend).bind("guest-1", "jane@gmail.com", "gmail", true, false);
        OriginalEmailActivity email = openEmail();
        TrackingDetailActivityTest.await(() -> "Your order has shipped".equals(title(email)));
        // Reads the HTML the screen passed to its WebView through loadDataWithBaseURL, as recorded
        // by the WebView shadow.
        String page = shadowOf(email.getBinding().webView).getLastLoadDataWithBaseURL().data;
        // The page must keep the message body and have the viewport meta placed right after the
        // opening head tag.
        assertTrue(page, page.contains("<head><meta name=\"viewport\"") && page.contains("Tracking 1Z999 by UPS"));
    }

    @Test
    public void aSecondReadWithinTheMinuteShowsTheRateLimit() throws Exception {
        EmailEndpoints.of(session.backend).bind("guest-1", "jane@gmail.com", "gmail", true, false);
        // With one body read allowed per minute, the first screen uses it and a second read within
        // the same minute is refused.
        DetailEndpoints.of(session.backend).emailBodiesPerMinute = 1;
        OriginalEmailActivity first = openEmail();
        TrackingDetailActivityTest.await(() -> "Your order has shipped".equals(title(first)));

        // Restarts the screen with the same intent, so the same feed and message are requested
        // again.
        OriginalEmailActivity again = (OriginalEmailActivity) AppSession.start(first.getIntent());
        TrackingDetailActivityTest.await(() -> message(again) != null);
        // The refused read shows its reason in an alert dialog rather than a title.
        assertEquals("Too many requests, please try again later", message(again));
        // Confirming that dialog and idling the looper should close the screen, as isFinishing
        // then shows.
        button(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(again.isFinishing());
    }

    @Test
    public void anExpiredGrantAsksToAuthorizeAndAnotherMailboxIsRefused() throws Exception {
        EmailEndpoints.State mail = EmailEndpoints.of(session.backend);
        // The last flag set to true makes the backend report the grant as expired, so the screen
        // opens on the expired-grant dialog.
        mail.bind("guest-1", "jane@gmail.com", "gmail", true, true);
        // Installs the helper that stands in for the browser sign-in, so the grant request can be
        // inspected and answered.
        GrantBrowser.install();
        OriginalEmailActivity email = openEmail();
        // 40151: the grant of the shipment's mailbox has expired.
        TrackingDetailActivityTest.await(() -> message(email) != null);
        // The dialog names the shipment's own mailbox, the one that needs a new grant.
        assertEquals("The authorization of your mailbox (jane@gmail.com) has expired.", message(email));
        button(DialogInterface.BUTTON_POSITIVE).performClick();

        // Kept to tell the next dialog apart from this one, as both carry the same message.
        android.app.Dialog expired = ShadowDialog.getLatestDialog();
        // Google's sign-in asks for that mailbox; the user signs in with another one (42260).
        org.robolectric.shadows.ShadowActivity.IntentForResult request = GrantBrowser.request(email);
        // The sign-in request carries the shipment's address as login_hint, read from the data URI
        // of the wrapped authIntent extra.
        assertEquals("jane@gmail.com", android.net.Uri.parse(((Intent) request.intent.getParcelableExtra("authIntent"))
                .getDataString()).getQueryParameter("login_hint"));
        // The user signs in with a different mailbox, which does not match the shipment's one.
        GrantBrowser.signIn(email, request, mail.oauth, "john@gmail.com", null);
        // Waits for a new dialog, not this one, which proves the mismatch was refused and the
        // expired-grant dialog asked again.
        TrackingDetailActivityTest.await(() -> ShadowDialog.getLatestDialog() != expired && message(email) != null);
        assertEquals("The authorization of your mailbox (jane@gmail.com) has expired.", message(email));
        assertFalse(email.isFinishing());
        // The refused account was not added: the guest still has one mailbox, and it still needs
        // re-authorization.
        assertEquals(1, mail.of("guest-1").size());
        assertTrue(mail.of("guest-1").get(0).get("need_reauthorize").getAsBoolean());

        // Authorize again, now as the shipment's mailbox: the grant holds and the email shows.
        button(DialogInterface.BUTTON_POSITIVE).performClick();
        // A second sign-in, now with the shipment's own address, renews the grant on the same
        // mailbox.
        GrantBrowser.signIn(email, GrantBrowser.request(email), mail.oauth, "jane@gmail.com", null);
        TrackingDetailActivityTest.await(() -> "Your order has shipped".equals(title(email)));
        // After a matching sign-in the grant no longer needs re-authorization.
        assertFalse(mail.of("guest-1").get(0).get("need_reauthorize").getAsBoolean());
    }

    @Test
    public void authorizingAMailboxOfAPlatformThisVersionCannotGrantAsksForAnUpdateAndLeavesTheScreenUsable() throws Exception {
        // The shipment's mailbox is on a platform this version cannot authorize, and its grant expired.
        session.backend.accounts.get("guest-1").feeds.get(0).getAsJsonObject("email_relation")
                .addProperty("email_platform", "yahoo");
        // The relation and the binding are both moved to a platform with an expired grant, so the
        // expired dialog appears first.
        EmailEndpoints.of(session.backend).bind("guest-1", "jane@gmail.com", "yahoo", true, true);
        OriginalEmailActivity email = openEmail();
        TrackingDetailActivityTest.await(() -> message(email) != null);
        // Saved so the final check can see the expired-grant dialog was shown again as a new
        // instance.
        android.app.Dialog expired = ShadowDialog.getLatestDialog();
        button(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling lets the grant flow start and fail on the platform before the toast is read.
        shadowOf(Looper.getMainLooper()).idle();
        // The toast's text is read from its view's standard message id.
        assertEquals("Please update the app to use this feature",
                ((TextView) ShadowToast.getLatestToast().getView().findViewById(android.R.id.message)).getText().toString());
        // No grant dialog stays over the screen: it closes and the expired-grant dialog asks again.
        TrackingDetailActivityTest.await(() ->
                email.getSupportFragmentManager().findFragmentByTag("EmailGrantRouterDialogFragment") == null);
        // The screen's own alertDialog field must be a new, showing dialog, so the screen stays
        // usable after the failed grant.
        assertTrue(email.alertDialog != expired && email.alertDialog.isShowing());
    }

    /** The guest opens the shipment's detail from home's list and taps "View original email". */
    private OriginalEmailActivity openEmail() throws Exception {
        // Same path a user takes: the detail for "guest-1" first, then its "View original email"
        // text.
        TrackingDetailFragment detail = TrackingDetailActivityTest.open(session, "guest-1");
        View link = TrackingDetailActivityTest.find(TrackingDetailActivityTest.laidOut(detail),
                v -> v instanceof TextView && "View original email".contentEquals(((TextView) v).getText()));
        link.performClick();
        Intent open = AppSession.nextStarted();
        assertEquals(OriginalEmailActivity.class.getName(), open.getComponent().getClassName());
        // The email screen receives the feed id under "feedId", a different key from the order
        // screen's.
        assertEquals("feed-1", open.getStringExtra("feedId"));
        return (OriginalEmailActivity) AppSession.start(open);
    }

    private static String title(OriginalEmailActivity screen) {
        // String.valueOf turns a null title into "null", so comparisons against the message title
        // simply fail until it loads.
        return String.valueOf(screen.getSupportActionBar().getTitle());
    }

    /** The message of the dialog showing over the screen, or null. */
    private static String message(OriginalEmailActivity screen) {
        // Idles first so dialogs posted to the main looper are shown before being looked for.
        shadowOf(Looper.getMainLooper()).idle();
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        // Returns null when the latest dialog is not an AlertDialog or has been dismissed, so
        // awaiting callers keep polling.
        if (!(dialog instanceof AlertDialog) || !dialog.isShowing()) {
            return null;
        }
        TextView text = dialog.findViewById(android.R.id.message);
        // Trimmed so the assertions compare against the text without surrounding whitespace.
        return text == null ? null : text.getText().toString().trim();
    }

    private static TextView button(int which) {
        // Acts on the latest dialog, so callers must not let another dialog open between showing
        // the message and pressing.
        return ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(which);
    }
}

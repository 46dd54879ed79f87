/*
 * Feeds Firebase messages to the app's messaging service and follows them through the app: the
 * posted notification, the widget refresh broadcast, and the chain from the notification's content
 * intent through RouterActivity to the shipment detail or the store. Each test signs in as a guest
 * through an AppSession and drains the activities the start launched. It then builds the service
 * with Robolectric and calls onMessageReceived directly. Messages are Bundles in the key layout
 * FCM uses, with extra data appended as key and value pairs.
 */
package com.normebex.shopper.push;

import static app.bootstrap.AppSession.nextStarted;
import static app.bootstrap.AppSession.start;
import static app.bootstrap.AppSession.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.bootstrap.AppSession;
import app.bootstrap.StartTestApplication;
import app.review.detail.TrackingDetailFragment;

import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonParser;
import com.normebex.shopper.views.scheme.RouterActivity;
import com.normebex.shopper.views.shipment.detail.TrackingDetailActivity;
import com.normebex.shopper.views.widget.receiver.NormeBexWidgetProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

/** A push from FCM (handed to the app's messaging service as FCM hands it) for a shipment of the account. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartTestApplication.class)
public class PushMessageTest {

    /**
     * Opened before and closed after each test. Its backend holds the guest's feeds and records
     * the calls the app makes.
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

    /** A message with a notification part and data, in the keys FCM delivers. */
    private static RemoteMessage message(String... data) {
        // The gcm.n keys carry the notification part: a title of Shoes and a body of Out for
        // delivery. google.message_id is the message id.
        Bundle bundle = new Bundle();
        bundle.putString("gcm.n.e", "1");
        bundle.putString("gcm.n.title", "Shoes");
        bundle.putString("gcm.n.body", "Out for delivery");
        bundle.putString("google.message_id", "fcm-1");
        // Data comes as alternating keys and values, so callers must pass an even count; with an
        // odd count, data[i + 1] is out of bounds. A key equal to a preset one replaces it, which
        // the two-push test uses to set gcm.n.title to Books.
        for (int i = 0; i < data.length; i += 2) {
            bundle.putString(data[i], data[i + 1]);
        }
        return new RemoteMessage(bundle);
    }

    private static Notification posted() {
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // Asserts there is exactly one notification, so the one returned is unambiguously the
        // caller's.
        List<Notification> all = shadowOf(manager).getAllNotifications();
        assertEquals(1, all.size());
        return all.get(0);
    }

    @Test
    public void statusPushIsPostedAndOpensTheShipmentThroughTheRouter() throws Exception {
        // Seeds the guest with one feed, including its tracking and a checkpoint, so the detail
        // screen has data to load for feed-7.
        session.backend.addGuest("guest-push").feeds.add(JsonParser.parseString("{\"feed_id\":\"feed-7\",\"title\":\"Shoes\","
                + "\"section\":\"active\",\"tracking\":{\"tracking_id\":\"trk-7\",\"tracking_number\":\"1Z777\","
                + "\"last_checkpoint_status\":\"OutForDelivery\",\"courier\":{\"slug\":\"ups\",\"name\":\"UPS\"},"
                + "\"checkpoints\":[{\"checkpoint_time_string\":\"2026-12-01T10:00:00+00:00\",\"slug\":\"ups\","
                + "\"tag\":\"out_for_delivery\",\"message\":\"On the van\",\"location\":\"Hub\"}]}}").getAsJsonObject());
        session.homeAsGuest("guest-push");
        // Each call takes one recorded start off the queue. Emptying it means the next nextStarted
        // returns the start caused by the push, not a screen from launch.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // the start's own screens
        }

        // setupService creates the service and runs onCreate before the message is delivered by
        // hand.
        NormeBexMessagingService service = Robolectric.setupService(NormeBexMessagingService.class);
        service.onMessageReceived(message("feed_id", "feed-7", "tracking_number", "1Z777",
                "tracking_status", "OutForDelivery", "msg_id", "m-1"));

        Notification notification = posted();
        assertEquals("Shoes", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Out for delivery", notification.extras.getString(Notification.EXTRA_TEXT));
        // The home-screen widget is asked to refresh.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream().anyMatch(i ->
                AppWidgetManager.ACTION_APPWIDGET_UPDATE.equals(i.getAction()) && i.getComponent() != null
                        && NormeBexWidgetProvider.class.getName().equals(i.getComponent().getClassName())));

        // The user opens it: the router sends the push on to that shipment's detail.
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        // The content intent targets RouterActivity, which is expected to finish at once after
        // forwarding.
        assertEquals(RouterActivity.class.getName(), open.getComponent().getClassName());
        assertTrue(start(open).isFinishing());
        Intent detailIntent = nextStarted();
        assertEquals(TrackingDetailActivity.class.getName(), detailIntent.getComponent().getClassName());
        // The forwarded intent carries its source, so the detail screen can tell it came from a
        // push.
        assertEquals("JUMP_FROM_PUSH", detailIntent.getStringExtra("jump_source"));
        TrackingDetailFragment detail = ((TrackingDetailActivity) start(detailIntent)).getTrackingDetailFragment();
        // The detail loads in the background, so this polls until its list is visible. It then
        // checks that the backend saw a feeds/detail call for feed-7.
        waitUntil(() -> detail.viewBinding != null && detail.viewBinding.detailBinding.recyclerView.getVisibility() == View.VISIBLE);
        assertTrue(session.backend.calls.stream().anyMatch(c -> c.path.endsWith("feeds/detail")
                && "feed-7".equals(c.query.get("feed_id"))));
    }

    @Test
    public void eachOfTwoPushesOpensItsOwnShipment() throws Exception {
        session.homeAsGuest("guest-push");
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // the start's own screens
        }
        NormeBexMessagingService service = Robolectric.setupService(NormeBexMessagingService.class);
        // Two messages that differ in title and feed id; the loop below expects each notification
        // to carry its own feed id through the router.
        service.onMessageReceived(message("gcm.n.title", "Shoes", "feed_id", "feed-1", "msg_id", "m-1"));
        service.onMessageReceived(message("gcm.n.title", "Books", "feed_id", "feed-2", "msg_id", "m-2"));

        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> all = shadowOf(manager).getAllNotifications();
        assertEquals(2, all.size());
        // The user opens each: the router sends it on to its own shipment, not the last pushed one.
        for (Notification notification : all) {
            assertTrue(start(shadowOf(notification.contentIntent).getSavedIntent()).isFinishing());
            // Maps each notification to its expected feed by title: Shoes to feed-1 and any other
            // title to feed-2.
            assertEquals("Shoes".equals(notification.extras.getString(Notification.EXTRA_TITLE)) ? "feed-1" : "feed-2",
                    nextStarted().getStringExtra("feed_id"));
        }
    }

    @Test
    public void storePushOpensTheStore() throws Exception {
        session.homeAsGuest("guest-push");
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // the start's own screens
        }
        Robolectric.setupService(NormeBexMessagingService.class)
                .onMessageReceived(message("push_action_type", "GOTO_APP_STORE", "msg_id", "m-2"));
        start(shadowOf(posted().contentIntent).getSavedIntent());
        Intent store = nextStarted();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertTrue(store.getDataString(), store.getDataString().contains(RuntimeEnvironment.getApplication().getPackageName()));
    }
}

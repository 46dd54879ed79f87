/*
 * Exercises the home-screen widget with Robolectric's AppWidgetManager as the host. A refresh
 * broadcast makes the widget provider update the views the host holds, and a RemoteViewsFactory
 * from the list service gives the rows. The main test seeds five feeds in the fake backend and
 * signs in a guest. It waits for those feeds in the local store, then checks the signed-out and
 * signed-in layouts and the row count. Last, it sends the first row's tap to the provider and
 * checks that it starts the detail screen. The feed store is emptied in setUp, and the static
 * access token that tests set is reset in tearDown.
 */
package com.normebex.shopper.views.widget.receiver;

import static app.bootstrap.AppSession.nextStarted;
import static app.bootstrap.AppSession.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RemoteViewsService;
import android.widget.TextView;

import app.bootstrap.AppSession;
import app.bootstrap.StartTestApplication;
import app.testconfig.TestConfigState;
import app.tracking.store.FeedStore;

import backend.Backend;

import com.google.gson.JsonParser;
import com.normebex.NormeBex.R;
import com.normebex.framework.greendao.beans.dao.FeedBeanDao;
import com.normebex.shopper.views.shipment.detail.TrackingDetailActivity;
import com.normebex.shopper.views.widget.service.TrackingListWidgetService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAppWidgetManager;

/** The home-screen widget on the device's home screen (Robolectric's AppWidgetManager as the host). */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartTestApplication.class)
public class WidgetTest {

    private AppSession session;
    /**
     * Shared by the broadcasts, services and views that the helpers build.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        session = AppSession.open();
        // A new install: no shipments kept in the store by an earlier test's app.
        FeedStore.getFeedDao().deleteAll();
    }

    @After
    public void tearDown() {
        // The token is static, so without this reset the next test would start signed in.
        TestConfigState.accessToken = null;
        session.close();
    }

    private void refresh() {
        // What the router and the push send.
        Intent refresh = new Intent(app, NormeBexWidgetProvider.class).setAction("com.normebex.action.refresh")
                .setPackage(app.getPackageName());
        // Sent with a receiver permission, so only receivers that hold it get the broadcast.
        app.sendBroadcast(refresh, "com.normebex.broadcast");
        // Runs the provider's onReceive and its widget update before the test reads the host's
        // views.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The list's rows as the host gets them from the widget's service. */
    private RemoteViewsService.RemoteViewsFactory rows() {
        // setupService creates the service and runs its onCreate.
        RemoteViewsService service = Robolectric.setupService(TrackingListWidgetService.class);
        RemoteViewsService.RemoteViewsFactory factory = service.onGetViewFactory(new Intent(app, TrackingListWidgetService.class));
        factory.onCreate();
        // This calls onCreate and then onDataSetChanged, the order a list host uses before it asks
        // for the count and the rows.
        factory.onDataSetChanged();
        return factory;
    }

    /** A row as the host's list shows it (marked as a collection's child, as the list's adapter does). */
    private View row(RemoteViewsService.RemoteViewsFactory rows, int position) throws Exception {
        android.widget.RemoteViews views = rows.getViewAt(position);
        // Sets flag value 2 on the views before apply inflates them. The method is looked up by
        // name at runtime, so if it is missing the call throws NoSuchMethodException.
        android.widget.RemoteViews.class.getMethod("addFlags", int.class).invoke(views, 2);
        // Inflates the row into a real view, with a throwaway FrameLayout as its parent.
        return views.apply(app, new FrameLayout(app));
    }

    @Test
    public void signedInTheRefreshShowsThreeShipmentsAndMoreAndARowOpensItsDetail() throws Exception {
        Backend.Account guest = session.backend.addGuest("guest-widget");
        for (int i = 1; i <= 5; i++) {
            // Each feed is active and in transit, with ids feed-N and trk-N and the tracking
            // number 1Z00N, for N from 1 to 5.
            guest.feeds.add(JsonParser.parseString("{\"feed_id\":\"feed-" + i + "\",\"title\":\"Parcel " + i + "\","
                    + "\"section\":\"active\",\"tracking\":{\"tracking_id\":\"trk-" + i + "\",\"tracking_number\":\"1Z00" + i
                    + "\",\"last_checkpoint_status\":\"InTransit\",\"courier\":{\"slug\":\"ups\",\"name\":\"UPS\"}}}").getAsJsonObject());
        }
        session.homeAsGuest("guest-widget");
        // This waits until the store holds all five feeds with module NORMAL, so the list service
        // has data to read.
        waitUntil(() -> FeedStore.getFeedDao().queryBuilder().where(FeedBeanDao.Properties.Module.eq("NORMAL")).count() == 5);
        // Drains the started-activity queue, so the later nextStarted returns only the detail
        // screen that the tap opens.
        while (shadowOf(app).getNextStartedActivity() != null) {
            // the start's own screens
        }

        ShadowAppWidgetManager host = shadowOf(AppWidgetManager.getInstance(app));
        // This adds a widget of the provider to the host with the provider's layout; the id it
        // returns is used to read back that widget's view.
        int widget = host.createWidget(NormeBexWidgetProvider.class, R.layout.layout_widget_provider);
        // Signed out: the widget offers the login.
        refresh();
        assertEquals(View.VISIBLE, host.getViewFor(widget).findViewById(R.id.widget_init_click_tv).getVisibility());
        assertEquals(View.GONE, host.getViewFor(widget).findViewById(R.id.shipment_list_lv).getVisibility());

        // With a token set, the next refresh treats the user as signed in.
        TestConfigState.accessToken = "signed-in";
        refresh();
        assertEquals(View.GONE, host.getViewFor(widget).findViewById(R.id.widget_init_ll).getVisibility());
        assertEquals(View.VISIBLE, host.getViewFor(widget).findViewById(R.id.shipment_list_lv).getVisibility());

        RemoteViewsService.RemoteViewsFactory rows = rows();
        // Five feeds give four rows, which by the test's name are three shipments and a row for
        // more.
        assertEquals(4, rows.getCount());
        View first = row(rows, 0);
        String title = ((TextView) first.findViewById(R.id.tracking_title_tv)).getText().toString();
        // The title is either the feed's title or its tracking number, so both prefixes are
        // accepted.
        assertEquals(true, title.startsWith("Parcel ") || title.startsWith("1Z00"));
        // Applies the fourth row and looks up its more-text view.
        row(rows, 3).findViewById(R.id.widget_shipment_item_more_tv);

        // A tap on the first row: the host fills the list's template with the row's intent.
        int fillInId = Class.forName("com.android.internal.R$id").getField("fillInIntent").getInt(null);
        // The row keeps its click response under the platform's internal fillInIntent tag id; that
        // response's private mFillIntent holds the intent the factory set.
        Object response = first.findViewById(R.id.widget_shipment_item_rl).getTag(fillInId);
        java.lang.reflect.Field fillInField = response.getClass().getDeclaredField("mFillIntent");
        fillInField.setAccessible(true);
        Intent fillIn = (Intent) fillInField.get(response);
        Intent tap = new Intent(app, NormeBexWidgetProvider.class).setAction("com.normebex.action.click.item");
        // With flags 0, fillIn keeps the tap's own action and component and merges in the row's
        // extras, such as feed_id.
        tap.fillIn(fillIn, 0);
        app.sendBroadcast(tap);
        // The provider's reply to the tap is the next started screen.
        Intent detail = nextStarted();
        assertEquals(TrackingDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("JUMP_FROM_WIDGET", detail.getStringExtra("jump_source"));
        assertEquals(true, detail.getStringExtra("feed_id").startsWith("feed-"));
    }

    @Test
    public void withNoShipmentsTheOneRowOpensTheAddScreen() throws Exception {
        session.homeAsGuest("guest-empty");
        TestConfigState.accessToken = "signed-in";
        RemoteViewsService.RemoteViewsFactory rows = rows();
        // A guest with no feeds gets one row, which invites adding a shipment.
        assertEquals(1, rows.getCount());
        View add = row(rows, 0);
        // The row shows the add screen's title in upper case.
        assertEquals(app.getString(R.string.tracking_add_activity_title).toUpperCase(),
                ((TextView) add.findViewById(R.id.widget_init_click_tv)).getText().toString());
    }
}

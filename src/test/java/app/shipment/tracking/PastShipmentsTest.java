/*
 * Seeds a guest with one current feed and one past feed, opens home, taps the past shipments row
 * in the tracking list and starts the screen it requests. That screen lists only the past feed
 * under the past shipments title. A long press selects its row, the header's delete button opens a
 * confirmation, and confirming removes the feed on the backend. Afterwards only the current feed
 * remains and the screen shows no rows.
 */
package app.shipment.tracking;

import static app.shipment.tracking.ShipmentListTest.feed;
import static app.shipment.tracking.ShipmentListTest.texts;
import static org.junit.Assert.assertEquals;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import app.bootstrap.AppSession;
import app.bootstrap.StartTestApplication;

import backend.Backend;

import com.normebex.NormeBex.R;
import com.normebex.shopper.views.home.HomeActivity;
import com.normebex.shopper.views.shipment.all.PastShipmentsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

/** The past shipments screen, opened from the list's "Past shipments" row; its rows are deleted from its header. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartTestApplication.class, qualifiers = "w360dp-h1200dp")
public class PastShipmentsTest {

    private AppSession session;

    @Before
    public void setUp() throws Exception {
        session = AppSession.open();
    }

    @After
    public void tearDown() {
        session.close();
    }

    @Test
    public void thePastShipmentsRowOpensTheScreenOfPastShipmentsWhoseRowsAreDeleted() throws Exception {
        // Feeds are JSON objects in the account's list, which the test later reads directly.
        Backend.Account guest = session.backend.addGuest("guest-past");
        guest.feeds.add(feed("f1", "1Z001", "UPS", "InTransit", "current"));
        guest.feeds.add(feed("f2", "OLD1", "FedEx", "Delivered", "past"));
        HomeActivity home = session.homeAsGuest("guest-past");
        View list = ShipmentListTest.shownTab(home).viewBinding.trackingRcv;
        // The past shipments row appears only after the feeds have loaded.
        AppSession.waitUntil(() -> list.findViewById(R.id.view_past_shipment_ll) != null);

        list.findViewById(R.id.view_past_shipment_ll).performClick();
        Intent next = AppSession.nextStarted();
        assertEquals(PastShipmentsActivity.class.getName(), next.getComponent().getClassName());
        PastShipmentsActivity past = (PastShipmentsActivity) AppSession.start(next);
        // Rows are found by their name text anywhere in the window.
        AppSession.waitUntil(() -> !texts(past.getWindow().getDecorView(), R.id.shipment_list_current_express_name_tv).isEmpty());
        assertEquals(List.of("FedEx"), texts(past.getWindow().getDecorView(), R.id.shipment_list_current_express_name_tv));
        assertEquals(past.getString(R.string.text_past_shipments_title), past.getViewBinding().itemHolder.titleTv.getText().toString());

        // A long press selects the row; the header's delete button deletes it after the dialog.
        past.findViewById(R.id.shipment_content_view).performLongClick();
        // The selection shows up asynchronously, so the test waits for it before tapping delete.
        AppSession.waitUntil(() -> past.findViewById(R.id.shipment_content_view).isSelected());
        AppSession.tap(past.findViewById(R.id.tracking_delete_fl));
        // Confirms the dialog that the delete button opened.
        past.alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Both the backend's list and the screen must have dropped f2 before the test goes on.
        AppSession.waitUntil(() -> guest.feeds.size() == 1
                && texts(past.getWindow().getDecorView(), R.id.shipment_list_current_express_name_tv).isEmpty());
        assertEquals("f1", guest.feeds.get(0).get("feed_id").getAsString());
    }
}

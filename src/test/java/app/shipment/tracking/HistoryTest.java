/*
 * Checks the drawer's history page against shipments written straight into the local old tracking
 * and courier tables through the DAO session rather than seeded on the backend. The test inserts
 * one tracking and its courier, opens home as a guest and dismisses the dialog home shows for
 * them. It then opens the history page and reads its columns with ShipmentListTest's texts helper.
 * Tapping the row starts the tracking detail with the mongo id and a history jump source, and the
 * detail is checked to show the courier's website text.
 */
package app.shipment.tracking;

import static app.shipment.tracking.ShipmentListTest.texts;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import app.bootstrap.AppSession;
import app.bootstrap.StartTestApplication;
import app.courier.model.DbHelper;
import app.courier.model.OldCourier;
import app.courier.model.TrackingBean;
import app.home.drawer.NavFragment;
import app.review.detail.TrackingDetailFragment;

import com.normebex.NormeBex.R;
import com.normebex.shopper.views.home.HomeActivity;
import com.normebex.shopper.views.shipment.detail.TrackingDetailActivity;
import com.normebex.shopper.views.shipment.detail.TrackingDetailActivityTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

/** The drawer's history: shipments kept from the app's older version, each opening its detail. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartTestApplication.class)
public class HistoryTest {

    /**
     * Opened before and closed after each test.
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

    @Test
    public void theDrawersHistoryListsTheOlderVersionsShipmentsAndARowOpensItsDetail() throws Exception {
        // What the older version of the app left in its tables: a tracking and its courier.
        TrackingBean old = new TrackingBean();
        old.trackingNumber = "OLD-777";
        old.slug = "usps";
        old.mongoId = "m-777";
        // Tag "Pending" appears in the summary column as the pending status description.
        old.tag = "Pending";
        DbHelper.getDaoSession().getOldV4TrackingBeanDao().insert(old);
        OldCourier courier = new OldCourier();
        courier.id = 1;
        // The courier's name equals the tracking's slug, and its website holds the text that the
        // page and the detail display.
        courier.name = "usps";
        courier.website = "USPS";
        DbHelper.getDaoSession().getOldCourierBeanDao().insert(courier);

        HomeActivity home = session.homeAsGuest("guest-history");
        // Home tells of the older version's shipments.
        AppSession.waitUntil(() -> home.alertDialog != null && home.alertDialog.isShowing());
        home.alertDialog.dismiss();

        home.findViewById(NavFragment.HISTORY_FRAGMENT.layoutId).performClick();
        // Found by the tag kept in the NavFragment entry; requireView throws if the fragment has
        // no view yet.
        View page = home.getSupportFragmentManager().findFragmentByTag(NavFragment.HISTORY_FRAGMENT.tag).requireView();
        // The rows load asynchronously, so the test polls until the number column has text.
        AppSession.waitUntil(() -> !texts(page, R.id.history_list_current_express_num_or_num_tv).isEmpty());
        assertEquals(List.of("OLD-777"), texts(page, R.id.history_list_current_express_num_or_num_tv));
        // The courier's name, as the detail shows it (not its key).
        assertEquals(List.of("USPS"), texts(page, R.id.history_list_current_express_name_tv));
        assertEquals(List.of(home.getString(R.string.shipment_item_status_pending_desc)),
                texts(page, R.id.history_list_current_express_summary_tv));

        ((View) page.findViewById(R.id.history_list_current_express_num_or_num_tv).getParent().getParent()).performClick();
        Intent next = AppSession.nextStarted();
        assertEquals(TrackingDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("m-777", next.getStringExtra("mongo_id"));
        assertEquals("JUMP_FROM_HISTORY", next.getStringExtra("jump_source"));
        TrackingDetailFragment detail = ((TrackingDetailActivity) AppSession.start(next)).getTrackingDetailFragment();
        // Polls until a shown TextView in the laid-out detail reads the courier's website text.
        TrackingDetailActivityTest.await(() -> TrackingDetailActivityTest.find(TrackingDetailActivityTest.laidOut(detail),
                v -> v instanceof TextView && v.isShown() && "USPS".equals(((TextView) v).getText().toString())) != null);
    }
}

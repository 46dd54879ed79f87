/*
 * Checks DbHelper's greenDAO storage under Robolectric. One test writes a courier, a city and a
 * shipment and reads the shipment back with its linked beans. The other closes the database under
 * the helper and checks that the next access opens it again with a new DaoSession.
 */
package app.courier.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import app.shipping.bean.ShipAddress;
import app.shipping.bean.Shipment2;
import app.util2.App;

import com.normebex.framework.greendao.beans.dao.DaoSession;

import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DbHelperTest {

    @Before
    public void startLikeTheApp() {
        // Points App.instance at this test's Application and drops the cached helper, so the next
        // DbHelper call builds a new one.
        App.instance = RuntimeEnvironment.getApplication();
        DbHelper.instance = null;
    }

    @Test
    public void shipmentIsWrittenAndReadBackWithItsCourierAndCities() {
        CourierBean usps = new CourierBean();
        usps.slug = "usps";
        usps.name = "USPS";
        DbHelper.insertCouriers(Collections.singletonList(usps));
        ShipAddress from = new ShipAddress(null, "San Jon", null, "Ann", "US", null, null, "88434", "NM", "1 Main St");
        DbHelper.insertShipCity(from);

        Shipment2 shipment = new Shipment2();
        shipment.shipmentId = "shp-1";
        shipment.title = "9400 1000 0000 0000 0000 00";
        shipment.courierId = "usps";
        // Uses from.id as insertShipCity left it; the shipment links to the city by that id and to
        // the courier by its slug "usps".
        shipment.originCityId = from.id;
        shipment.rating = 2.5f;
        shipment.quantity = 3;
        DbHelper.insertShipment(shipment);

        // Clearing the session's entity cache makes load build a new Shipment2 from the row
        // instead of returning the object written above.
        DbHelper.getDaoSession().clear();
        Shipment2 loaded = DbHelper.shipmentBeanDao().load("shp-1");

        assertEquals(shipment.title, loaded.title);
        assertEquals(2.5f, loaded.rating, 0f);
        assertEquals(Integer.valueOf(3), loaded.quantity);
        assertEquals("USPS", loaded.getCourier().name);
        assertEquals("San Jon", loaded.getOriginCity().city);
        // The deep select joins the linked tables and yields one row for the one shipment.
        assertEquals(1, DbHelper.shipmentBeanDao().loadAllDeepFromCursor(
                DbHelper.getDaoSession().getDatabase().rawQuery(
                        DbHelper.shipmentBeanDao().getSelectDeep(), null)).size());
    }

    @Test
    public void closedDatabaseIsReopenedOnNextUse() {
        DbHelper.insertOrders(Collections.singletonList(order("feed-1")));
        DaoSession before = DbHelper.getDaoSession();
        // Closes the database without going through the helper. isDatabaseClosed reports true
        // until the next DAO call, which reopens it.
        DbHelper.instance.database.close();

        assertTrue(DbHelper.isDatabaseClosed());
        assertEquals("ord-feed-1", DbHelper.orderBeanDao().load("feed-1").orderId);
        assertFalse(DbHelper.isDatabaseClosed());
        assertNotSame(before, DbHelper.getDaoSession());
    }

    private static OrderBean order(String feedId) {
        OrderBean order = new OrderBean();
        order.feedId = feedId;
        order.orderId = "ord-" + feedId;
        return order;
    }
}

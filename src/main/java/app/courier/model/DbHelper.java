/*
 * Gives static, lock-guarded access to one shared greenDAO session over the app's SQLite database.
 * Each DAO getter first asks isDatabaseClosed and, when that is true, calls the synchronized init,
 * which either creates the shared instance or reopens a closed database and builds a new session.
 * Writes run in synchronized blocks on a per-table lock object as batch insert-or-replace or
 * delete calls. Bulk query deletes then call detachAll, so the DAO's cached entities do not
 * outlive their rows. Single-row lookups return the first matching row or null.
 */
package app.courier.model;

import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;

import com.normebex.framework.greendao.beans.dao.AdditionalFieldsBeanDao;
import com.normebex.framework.greendao.beans.dao.BrandBeanDao;
import com.normebex.framework.greendao.beans.dao.CheckPointsBeanDao;
import com.normebex.framework.greendao.beans.dao.ClipboardHistoryBeanDao;
import com.normebex.framework.greendao.beans.dao.CountryBeanDao;
import com.normebex.framework.greendao.beans.dao.DaoMaster;
import com.normebex.framework.greendao.beans.dao.DaoSession;
import com.normebex.framework.greendao.beans.dao.DbOpenHelper;
import com.normebex.framework.greendao.beans.dao.NotificationBeanDao;
import com.normebex.framework.greendao.beans.dao.OldCheckPointBeanDao;
import com.normebex.framework.greendao.beans.dao.OldCourierBeanDao;
import com.normebex.framework.greendao.beans.dao.OldV4TrackingBeanDao;
import com.normebex.framework.greendao.beans.dao.OrderBeanDao;
import com.normebex.framework.greendao.beans.dao.OrderProductBeanDao;
import com.normebex.framework.greendao.beans.dao.ShipmentBeanDao;
import com.normebex.framework.greendao.beans.dao.ShipmentItemBeanDao;
import com.normebex.framework.greendao.beans.dao.ShippingItemsBeanDao;
import com.normebex.framework.greendao.beans.dao.TrackingExtraInfoBeanDao;

import java.util.List;

import app.core2.AppUtils;
import app.util2.App;
import app.shipping.settings.Preference;
import app.shipping.bean.AdditionalFieldsBean;
import app.shipping.bean.ShipAddress;
import app.shipping.bean.Shipment2;

public class DbHelper {

    /**
     * Stays null until init runs, and it is assigned only inside the synchronized init.
     */
    public static DbHelper instance;
    /**
     * Both fields are volatile because init can replace them with a new connection and session
     * after the database closes, and other threads read them without holding the init monitor.
     */
    public volatile SQLiteDatabase database;
    public volatile DaoSession daoSession;

    /**
     * As a field initializer it runs before the constructor body, so App.instance must already be
     * set. It opens the database named NormeBex, and init reuses it whenever the database is
     * reopened.
     */
    public final DaoMaster.OpenHelper openHelper =
            new DbOpenHelper(App.instance, "NormeBex", null);

    /**
     * There is one monitor per table. Work on the same table is serialized, while different tables
     * can proceed in parallel. Any new method for a table must synchronize on that same object to
     * keep the exclusion.
     */
    public static final Object lockBrands = new Object();
    public static final Object lockCouriers = new Object();
    public static final Object lockCheckPoints = new Object();
    public static final Object lockCountries = new Object();
    public static final Object lockClipboard = new Object();
    public static final Object lockNotifications = new Object();
    public static final Object lockOldV4Trackings = new Object();
    public static final Object lockOldCheckPoints = new Object();
    public static final Object lockFirstNotification = new Object();
    public static final Object lockOldCouriers = new Object();
    public static final Object lockOrders = new Object();
    public static final Object lockOrderProducts = new Object();
    public static final Object lockAdditionalFields = new Object();
    public static final Object lockShipments = new Object();
    public static final Object lockShipmentItems = new Object();
    public static final Object lockShipCities = new Object();
    public static final Object lockShipPayments = new Object();
    public static final Object lockTrackingExtras = new Object();
    public static final Object lockShipmentDetails = new Object();
    public static final Object emailLock = new Object();
    /** Shared lock of callers that guard several tables at once. */
    public static final Object LOCK = new Object();

    /** Other names the callers use for the locks above. */
    public static final Object lock = lockShipments;
    /**
     * These aliases refer to the same objects, so locking lock, shipmentDetailLock, ORDER_LOCK or
     * BRAND_LOCK excludes code holding lockShipments, lockShipmentDetails, lockOrders or
     * lockBrands.
     */
    public static final Object shipmentDetailLock = lockShipmentDetails;
    public static final Object ORDER_LOCK = lockOrders;
    public static final Object BRAND_LOCK = lockBrands;

    /**
     * Both getWritableDatabase calls go through the same SQLiteOpenHelper, which returns its
     * cached open database, so the field and the session share one connection.
     */
    public DbHelper() {
        database = openHelper.getWritableDatabase();
        daoSession = new DaoMaster(openHelper.getWritableDatabase()).newSession();
    }

    // Creates the helper, or reopens the database and session if the database was closed
    public static synchronized void init() {
        // On the first call, the constructor opens the database and its session.
        if (instance == null) {
            instance = new DbHelper();
        } else {
            // A closed database needs both a new connection and a new session, because the old
            // session's DAOs stay bound to the closed connection.
            if (!instance.database.isOpen()) {
                Log.w("DbHelper", "DBHelper.init: database is close,re create new one,old is" + instance.database);
                instance.database = instance.openHelper.getWritableDatabase();
                Log.w("DbHelper", "DBHelper.init: database is close,re create new one,new is" + instance.database);
                instance.daoSession = new DaoMaster(instance.database).newSession();
            }
        }
    }


    /**
     * insertOrReplaceInTx writes the whole list in one transaction and replaces rows whose key
     * already exists, so writing the same batch twice updates rows instead of adding duplicates. A
     * list that AppUtils.isCollectionEmpty reports as empty returns before the lock is taken.
     */
    public static void insertOrders(List<OrderBean> list) {
        if (AppUtils.isCollectionEmpty(list)) {
            return;
        }
        synchronized (lockOrders) {
            orderBeanDao().insertOrReplaceInTx(list);
        }
    }

    /**
     * The DAO comes from the session current at call time. A DAO kept by a caller stays bound to
     * the old session after a reopen.
     */
    public static OrderBeanDao orderBeanDao() {
        if (isDatabaseClosed()) {
            init();
        }
        return getDaoSession().getOrderBeanDao();
    }

    public static void insertOrderProducts(List<OrderProductBean> list) {
        if (AppUtils.isCollectionEmpty(list)) {
            return;
        }
        synchronized (lockOrderProducts) {
            orderProductBeanDao().insertOrReplaceInTx(list);
        }
    }

    public static OrderProductBeanDao orderProductBeanDao() {
        if (isDatabaseClosed()) {
            init();
        }
        return getDaoSession().getOrderProductBeanDao();
    }

    public static void insertTrackingExtras(List<AdditionalFieldsBean> list) {
        if (AppUtils.isCollectionEmpty(list)) {
            return;
        }
        synchronized (lockAdditionalFields) {
            additionalFieldsBeanDao().insertOrReplaceInTx(list);
        }
    }

    public static AdditionalFieldsBeanDao additionalFieldsBeanDao() {
        if (isDatabaseClosed()) {
            init();
        }
        return getDaoSession().getAdditionalFieldsBeanDao();
    }

    /**
     * A null shipment is ignored. The single entity goes to the varargs insertOrReplaceInTx and is
     * written in its own transaction.
     */
    public static void insertShipment(Shipment2 shipment) {
        if (shipment == null) {
            return;
        }
        synchronized (lockShipments) {
            shipmentBeanDao().insertOrReplaceInTx(shipment);
        }
    }

    public static ShipmentBeanDao shipmentBeanDao() {
        if (isDatabaseClosed()) {
            init();
        }
        return getDaoSession().getShipmentBeanDao();
    }

    public static ShippingItemsBeanDao shippingItemsBeanDao() {
        if (isDatabaseClosed()) {
            init();
        }
        return getDaoSession().getShippingItemsBeanDao();
    }

    public static void insertTrackingExtraInfos(List<Preference> list) {
        if (AppUtils.isCollectionEmpty(list)) {
            return;
        }
        synchronized (lockTrackingExtras) {
            trackingExtraInfoBeanDao().insertOrReplaceInTx(list);
        }
    }

    public static TrackingExtraInfoBeanDao trackingExtraInfoBeanDao() {
        if (isDatabaseClosed()) {
            init();
        }
        return getDaoSession().getTrackingExtraInfoBeanDao();
    }

    /**
     * Unlike the list inserts, there is no null check here, and the open check runs while
     * lockShipCities is held.
     */
    public static void insertShipCity(ShipAddress shipCity) {
        synchronized (lockShipCities) {
            if (isDatabaseClosed()) {
                init();
            }
            getDaoSession().getShipCityBeanDao().insertOrReplaceInTx(shipCity);
        }
    }

    public static void insertCheckPoints(List<CheckPointEntity> list) {
        if (AppUtils.isCollectionEmpty(list)) {
            return;
        }
        synchronized (lockCheckPoints) {
            checkPointsBeanDao().insertOrReplaceInTx(list);
        }
    }

    /**
     * True when init has never run, when the session is missing or when the connection was closed.
     * instance is tested first, so the later checks never read a field through null.
     */
    public static boolean isDatabaseClosed() {
        return instance == null || instance.daoSession == null || !instance.database.isOpen();
    }

    public static void clearCheckPoints() {
        synchronized (lockCheckPoints) {
            checkPointsBeanDao().deleteAll();
        }
    }

    /**
     * The lock covers only the load; the caller reads the returned list after the lock is
     * released.
     */
    public static List<Preference> loadPreferences() {
        synchronized (lockTrackingExtras) {
            return trackingExtraInfoBeanDao().loadAll();
        }
    }

    /**
     * Matches rows whose Kind is NORMAL or the empty string, ordered by Index ascending. Rows with
     * a null Kind fail both SQL equality tests and are left out.
     */
    public static List<ShipmentItemBean> queryNormalShipmentItems() {
        synchronized (lockShipmentItems) {
            return shipmentItemBeanDao().queryBuilder()
                    .whereOr(
                            ShipmentItemBeanDao.Properties.Kind.eq("NORMAL"),
                            ShipmentItemBeanDao.Properties.Kind.eq("")
                    )
                    .orderAsc(ShipmentItemBeanDao.Properties.Index)
                    .list();
        }
    }

    public static ShipmentItemBeanDao shipmentItemBeanDao() {
        if (isDatabaseClosed()) {
            init();
        }
        return getDaoSession().getShipmentItemBeanDao();
    }

    public static CheckPointsBeanDao checkPointsBeanDao() {
        if (isDatabaseClosed()) {
            init();
        }
        return getDaoSession().getCheckPointsBeanDao();
    }

    public static void clearClipboardHistory() {
        synchronized (lockClipboard) {
            clipboardHistoryBeanDao().deleteAll();
        }
    }

    public static void clearNotifications() {
        synchronized (lockNotifications) {
            notificationBeanDao().deleteAll();
        }
    }

    public static void clearOrderProducts() {
        synchronized (lockOrderProducts) {
            orderProductBeanDao().deleteAll();
        }
    }

    public static void clearAdditionalFields() {
        synchronized (lockAdditionalFields) {
            additionalFieldsBeanDao().deleteAll();
        }
    }

    /**
     * Guarded by lockShipments, the same monitor insertShipment uses, so it cannot run while a
     * shipment is being written.
     */
    public static void clearShippingItems() {
        synchronized (lockShipments) {
            shippingItemsBeanDao().deleteAll();
        }
    }

    public static void clearShipPayments() {
        synchronized (lockShipPayments) {
            if (isDatabaseClosed()) {
                init();
            }
            getDaoSession().getShipPaymentBeanDao().deleteAll();
        }
    }

    public static void clearShipmentItemsOther() {
        synchronized (lockOldCouriers) {
            shippingItemsBeanDao().deleteAll();
        }
    }

    /**
     * The SQL delete leaves the DAO's cached entities in place, so detachAll afterwards empties
     * that cache; without it, later loads by key could return objects for rows already deleted.
     * detachAll runs after the lock is released.
     */
    public static void deleteShippingShipmentItems() {
        synchronized (lockShipmentItems) {
            shipmentItemBeanDao().queryBuilder()
                    .where(ShipmentItemBeanDao.Properties.Kind.eq("SHIPPING"))
                    .buildDelete()
                    .executeDeleteWithoutDetachingEntities();
        }
        shipmentItemBeanDao().detachAll();
    }

    /**
     * Deletes in one IN query the rows whose FeedId is in the list; for example, the list [a, b]
     * removes every order product of feeds a and b. An empty list returns before any query is
     * built.
     */
    public static void deleteOrderProductsByFeed(List<String> list) {
        if (AppUtils.isCollectionEmpty(list)) {
            return;
        }
        synchronized (lockOrderProducts) {
            orderProductBeanDao().queryBuilder()
                    .where(OrderProductBeanDao.Properties.FeedId.in(list))
                    .buildDelete()
                    .executeDeleteWithoutDetachingEntities();
        }
        orderProductBeanDao().detachAll();
    }

    /**
     * Same pattern keyed on TrackingId: a single IN delete under the table lock, then detachAll to
     * drop the cached entities.
     */
    public static void deleteAdditionalFieldsByTracking(List<String> list) {
        if (AppUtils.isCollectionEmpty(list)) {
            return;
        }
        synchronized (lockAdditionalFields) {
            additionalFieldsBeanDao().queryBuilder()
                    .where(AdditionalFieldsBeanDao.Properties.TrackingId.in(list))
                    .buildDelete()
                    .executeDeleteWithoutDetachingEntities();
        }
        additionalFieldsBeanDao().detachAll();
    }

    public static void deleteBrandsByFeed(List<String> list) {
        if (AppUtils.isCollectionEmpty(list)) {
            return;
        }
        synchronized (lockBrands) {
            brandBeanDao().queryBuilder()
                    .where(BrandBeanDao.Properties.FeedId.in(list))
                    .buildDelete()
                    .executeDeleteWithoutDetachingEntities();
        }
        brandBeanDao().detachAll();
    }

    public static void deleteCheckPointsByTracking(List<String> list) {
        if (AppUtils.isCollectionEmpty(list)) {
            return;
        }
        synchronized (lockCheckPoints) {
            checkPointsBeanDao().queryBuilder()
                    .where(CheckPointsBeanDao.Properties.TrackingId.in(list))
                    .buildDelete()
                    .executeDeleteWithoutDetachingEntities();
        }
        checkPointsBeanDao().detachAll();
    }

    public static void deleteOrdersByFeed(List<String> list) {
        if (AppUtils.isCollectionEmpty(list)) {
            return;
        }
        synchronized (lockOrders) {
            orderBeanDao().queryBuilder()
                    .where(OrderBeanDao.Properties.FeedId.in(list))
                    .buildDelete()
                    .executeDeleteWithoutDetachingEntities();
        }
        orderBeanDao().detachAll();
    }

    public static void insertBrands(List<BrandBean> list) {
        if (AppUtils.isCollectionEmpty(list)) {
            return;
        }
        synchronized (lockBrands) {
            brandBeanDao().insertOrReplaceInTx(list);
        }
    }

    public static ClipboardHistoryBeanDao clipboardHistoryBeanDao() {
        if (isDatabaseClosed()) {
            init();
        }
        return getDaoSession().getClipboardHistoryBeanDao();
    }

    /**
     * TextUtils.isEmpty is true for both null and the empty string, so either returns null without
     * a query. With several matches only the first row in query order comes back, and with none
     * the result is null.
     */
    public static StringPair findCountryByCode(String code) {
        if (TextUtils.isEmpty(code)) {
            return null;
        }
        synchronized (lockCountries) {
            List<StringPair> list = countryBeanDao().queryBuilder()
                    .where(CountryBeanDao.Properties.Code.eq(code)).list();
            if (!AppUtils.isCollectionEmpty(list)) {
                return list.get(0);
            }
        }
        return null;
    }

    public static BrandBeanDao brandBeanDao() {
        if (isDatabaseClosed()) {
            init();
        }
        return getDaoSession().getBrandBeanDao();
    }

    /**
     * Takes the courier DAO straight from the session, with the open check inside lockCouriers.
     * Rows whose key already exists are replaced.
     */
    public static void insertCouriers(List<CourierBean> list) {
        if (AppUtils.isCollectionEmpty(list)) {
            return;
        }
        synchronized (lockCouriers) {
            if (isDatabaseClosed()) {
                init();
            }
            getDaoSession().getCourierBeanDao().insertOrReplaceInTx(list);
        }
    }

    public static CountryBeanDao countryBeanDao() {
        if (isDatabaseClosed()) {
            init();
        }
        return getDaoSession().getCountryBeanDao();
    }

    /**
     * Checks again even when a DAO getter already did. Because init is synchronized, if two
     * threads both see a closed database, the second finds it reopened and leaves it as it is.
     */
    public static DaoSession getDaoSession() {
        if (isDatabaseClosed()) {
            init();
        }
        return instance.daoSession;
    }

    /**
     * The query has no order, so the first row is whichever one SQLite returns first. Every row is
     * loaded to take one, and an empty table gives null.
     */
    public static NotificationBean firstNotification() {
        synchronized (lockNotifications) {
            List<NotificationBean> list = notificationBeanDao()
                    .queryBuilder()
                    .list();
            if (list != null && list.size() > 0) {
                return list.get(0);
            }
        }
        return null;
    }

    public static NotificationBeanDao notificationBeanDao() {
        if (isDatabaseClosed()) {
            init();
        }
        return getDaoSession().getNotificationBeanDao();
    }

    /**
     * Loads the checkpoints with the given Mongo_id, highest Checkpoint_id first; here the open
     * check runs while the lock is held.
     */
    public static List<OldCheckPointBean> loadOldCheckPoints(String mongoId) {
        synchronized (lockOldCheckPoints) {
            if (isDatabaseClosed()) {
                init();
            }
            return getDaoSession().getOldCheckPointBeanDao().queryBuilder()
                    .where(
                            OldCheckPointBeanDao.Properties.Mongo_id
                                    .eq(mongoId))
                    .orderDesc(
                            OldCheckPointBeanDao.Properties.Checkpoint_id
                    )
                    .list();
        }
    }

    /**
     * Returns the first row whose slug matches, or null when none does, while synchronized on
     * lockOldCheckPoints.
     */
    public static OldCourier findOldCourier(String slug) {
        synchronized (lockOldCheckPoints) {
            if (isDatabaseClosed()) {
                init();
            }
            List<OldCourier> list = getDaoSession().getOldCourierBeanDao().queryBuilder()
                    .where(OldCourierBeanDao.Properties.Slug
                            .eq(slug))
                    .list();
            if (!AppUtils.isCollectionEmpty(list)) {
                return list.get(0);
            }
            return null;
        }
    }

    /**
     * Takes no lock; rows come back in descending Created_at order.
     */
    public static List<TrackingBean> loadOldV4Trackings() {
        if (isDatabaseClosed()) {
            init();
        }
        return getDaoSession().getOldV4TrackingBeanDao().queryBuilder()
                .orderDesc(OldV4TrackingBeanDao.Properties.Created_at).list();
    }

    /** Other names the callers use for init() and the DAO getters above. */
    public static void openDatabase() {
        init();
    }

    public static TrackingExtraInfoBeanDao getTrackingExtraInfoDao() {
        return trackingExtraInfoBeanDao();
    }

    public static TrackingExtraInfoBeanDao getTrackingExtraInfoBeanDao() {
        return trackingExtraInfoBeanDao();
    }

    public static NotificationBeanDao getNotificationDao() {
        return notificationBeanDao();
    }

    public static ShipmentBeanDao getShipmentBeanDao() {
        return shipmentBeanDao();
    }

    public static OrderBeanDao getOrderDao() {
        return orderBeanDao();
    }

    public static CountryBeanDao getCountryDao() {
        return countryBeanDao();
    }

    public static BrandBeanDao getBrandDao() {
        return brandBeanDao();
    }

    /**
     * Same lock and same result as loadPreferences.
     */
    public static List<Preference> loadAllTrackingExtraInfos() {
        return loadPreferences();
    }
}

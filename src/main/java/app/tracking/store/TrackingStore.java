/*
 * Static store for the tables that hang off a tracking: detail extras, TrackingV2, shares, ETAs,
 * geo points, transit times, transit addresses and reviews. Each table has a dedicated lock, and
 * inserts, deletes and queries synchronize on it; bulk deletes run as SQL and then clear the DAO's
 * cached entities after the lock is released. Inserts use insertOrReplaceInTx, so a row with an
 * existing key is replaced, and the list inserts return early on a null or empty list.
 * FeedStore.deleteByFeedIds calls the by-feed deletes here and shares shareLock.
 */
package app.tracking.store;

import android.text.TextUtils;

import app.core2.AppUtils;
import app.courier.model.DbHelper;
import app.courier.model.TrackingTag;
import app.shipping.bean.Location;
import app.shipping.bean.Review;
import app.shipping.bean.TrackingV2;
import app.shipping.bean.TransitTime;
import app.tracking.model.EtaInfo;
import app.tracking.model.GeoInfo;
import app.tracking.model.TrackingDetailExtra;

import com.normebex.framework.greendao.beans.dao.EtaBeanDao;
import com.normebex.framework.greendao.beans.dao.GeoBeanDao;
import com.normebex.framework.greendao.beans.dao.ReviewBeanDao;
import com.normebex.framework.greendao.beans.dao.ShareBeanDao;
import com.normebex.framework.greendao.beans.dao.TrackingDetailExtraBeanDao;
import com.normebex.framework.greendao.beans.dao.TrackingDetailV2BeanDao;
import com.normebex.framework.greendao.beans.dao.TrackingV2BeanDao;
import com.normebex.framework.greendao.beans.dao.TransitAddressBeanDao;
import com.normebex.framework.greendao.beans.dao.TransitTimeBeanDao;

import java.util.List;

public class TrackingStore extends BaseStore {

    public static final Object generalLock = new Object();
    public static final Object extraLock = new Object();
    public static final Object trackingV2Lock = new Object();
    /**
     * FeedStore also holds this lock while deleting shares by feed id, so share writes from both
     * classes exclude each other.
     */
    public static final Object shareLock = new Object();
    public static final Object etaLock = new Object();
    public static final Object geoLock = new Object();
    public static final Object transitTimeLock = new Object();
    public static final Object transitAddressLock = new Object();
    public static final Object reviewLock = new Object();

    /** Other names the callers use for the locks above. */
    public static final Object LOCK = generalLock;
    /**
     * Each alias is the same object as the lock it names, so synchronizing on either form excludes
     * the other.
     */
    public static final Object EXTRA_DETAIL_LOCK = extraLock;

    /**
     * Every DAO getter here reads DbHelper's current session on each call instead of keeping a
     * reference.
     */
    public static TrackingDetailV2BeanDao getTrackingDetailV2Dao() {
        return DbHelper.getDaoSession().getTrackingDetailV2BeanDao();
    }

    public static TrackingDetailExtraBeanDao getTrackingDetailExtraDao() {
        return DbHelper.getDaoSession().getTrackingDetailExtraBeanDao();
    }

    /**
     * Returns the same DAO as getTrackingDetailExtraDao.
     */
    public static TrackingDetailExtraBeanDao getTrackingExtraDetailDao() {
        return getTrackingDetailExtraDao();
    }

    /**
     * Loads by the feedId key; returns null for a null or empty id or when no row exists.
     */
    public static TrackingDetailExtra loadTrackingDetailExtra(String feedId) {
        if (TextUtils.isEmpty(feedId)) {
            return null;
        }
        synchronized (extraLock) {
            return getTrackingDetailExtraDao().load(feedId);
        }
    }

    /**
     * Sorts by index descending with limit 1, so at most one row is read, and returns its index,
     * or -1 when the table is empty. Example: rows with index 0, 4 and 9 give 9.
     */
    public static int getLastTrackingDetailIndex() {
        synchronized (extraLock) {
            List<TrackingDetailExtra> detailExtras = getTrackingDetailExtraDao()
                    .queryBuilder()
                    .orderDesc(TrackingDetailExtraBeanDao.Properties.Index)
                    .limit(1)
                    .list();
            if (AppUtils.isCollectionEmpty(detailExtras)) {
                return -1;
            } else {
                return detailExtras.get(0).index;
            }
        }
    }

    /**
     * One transaction for the list; rows with an existing feedId are replaced.
     */
    public static void insertTrackingDetailExtras(List<TrackingDetailExtra> detailExtras) {
        if (AppUtils.isCollectionEmpty(detailExtras)) {
            return;
        }
        synchronized (extraLock) {
            getTrackingDetailExtraDao().insertOrReplaceInTx(detailExtras);
        }
    }

    public static TrackingV2BeanDao getTrackingV2Dao() {
        return DbHelper.getDaoSession().getTrackingV2BeanDao();
    }

    public static void insertTrackingV2s(List<TrackingV2> trackingV2s) {
        if (AppUtils.isCollectionEmpty(trackingV2s)) {
            return;
        }
        synchronized (trackingV2Lock) {
            getTrackingV2Dao().insertOrReplaceInTx(trackingV2s);
        }
    }

    /**
     * Skips a null bean or one with an empty trackingId; otherwise writes the single bean through
     * the varargs insertOrReplaceInTx.
     */
    public static void insertTrackingV2IfValid(TrackingV2 trackingV2) {
        if (trackingV2 == null || TextUtils.isEmpty(trackingV2.trackingId)) {
            return;
        }
        synchronized (trackingV2Lock) {
            getTrackingV2Dao().insertOrReplaceInTx(trackingV2);
        }
    }

    public static void deleteTrackingV2s() {
        synchronized (trackingV2Lock) {
            getTrackingV2Dao().deleteAll();
        }
    }

    public static ShareBeanDao getShareDao() {
        return DbHelper.getDaoSession().getShareBeanDao();
    }

    /**
     * Share rows are TrackingTag objects; the list is written in one transaction under shareLock.
     */
    public static void insertShares(List<TrackingTag> shares) {
        if (AppUtils.isCollectionEmpty(shares)) {
            return;
        }
        synchronized (shareLock) {
            getShareDao().insertOrReplaceInTx(shares);
        }
    }

    public static void deleteShares() {
        synchronized (shareLock) {
            getShareDao().deleteAll();
        }
    }

    public static EtaBeanDao getEtaDao() {
        return DbHelper.getDaoSession().getEtaBeanDao();
    }

    /**
     * ETA rows are EtaInfo beans, written in one transaction under etaLock.
     */
    public static void insertEtas(List<EtaInfo> etaInfos) {
        if (AppUtils.isCollectionEmpty(etaInfos)) {
            return;
        }
        synchronized (etaLock) {
            getEtaDao().insertOrReplaceInTx(etaInfos);
        }
    }

    public static GeoBeanDao getGeoDao() {
        return DbHelper.getDaoSession().getGeoBeanDao();
    }

    /**
     * Geo rows are GeoInfo beans, written in one transaction under geoLock.
     */
    public static void insertGeos(List<GeoInfo> geoInfos) {
        if (AppUtils.isCollectionEmpty(geoInfos)) {
            return;
        }
        synchronized (geoLock) {
            getGeoDao().insertOrReplaceInTx(geoInfos);
        }
    }

    public static TransitTimeBeanDao getTransitTimeDao() {
        return DbHelper.getDaoSession().getTransitTimeBeanDao();
    }

    /**
     * Writes one bean through the varargs insertOrReplaceInTx, replacing any row with the same
     * key.
     */
    public static void insertTransitTime(TransitTime transitTime) {
        synchronized (transitTimeLock) {
            getTransitTimeDao().insertOrReplaceInTx(transitTime);
        }
    }

    public static void insertTransitTimes(List<TransitTime> transitTimes) {
        if (AppUtils.isCollectionEmpty(transitTimes)) {
            return;
        }
        synchronized (transitTimeLock) {
            getTransitTimeDao().insertOrReplaceInTx(transitTimes);
        }
    }

    public static void deleteTransitTimes() {
        synchronized (transitTimeLock) {
            getTransitTimeDao().deleteAll();
        }
    }

    public static TransitAddressBeanDao getTransitAddressDao() {
        return DbHelper.getDaoSession().getTransitAddressBeanDao();
    }

    /**
     * Writes one Location bean into the transit-address table, replacing any row with the same
     * key.
     */
    public static void insertTransitAddress(Location address) {
        synchronized (transitAddressLock) {
            getTransitAddressDao().insertOrReplaceInTx(address);
        }
    }

    public static void deleteTransitAddresses() {
        synchronized (transitAddressLock) {
            getTransitAddressDao().deleteAll();
        }
    }

    public static ReviewBeanDao getReviewDao() {
        return DbHelper.getDaoSession().getReviewBeanDao();
    }

    public static void insertReviews(List<Review> reviews) {
        if (AppUtils.isCollectionEmpty(reviews)) {
            return;
        }
        synchronized (reviewLock) {
            getReviewDao().insertOrReplaceInTx(reviews);
        }
    }

    /**
     * Deletes detail extras whose FeedId is in the list with one SQL delete under extraLock, then
     * calls detachAll outside the lock so the identity scope stops handing out the deleted
     * objects. A null or empty list is skipped, which also keeps an empty IN clause from being
     * built.
     */
    public static void deleteTrackingDetailExtrasByFeedIds(List<String> feedIds) {
        if (AppUtils.isCollectionEmpty(feedIds)) {
            return;
        }
        synchronized (extraLock) {
            getTrackingDetailExtraDao()
                    .queryBuilder()
                    .where(TrackingDetailExtraBeanDao.Properties.FeedId.in(feedIds))
                    .buildDelete()
                    .executeDeleteWithoutDetachingEntities();
        }
        getTrackingDetailExtraDao().detachAll();
    }

    /**
     * Same pattern for TrackingV2 rows keyed on their FeedId column; FeedStore.deleteByFeedIds
     * calls it near the end of its cascade.
     */
    public static void deleteTrackingV2sByFeedIds(List<String> feedIds) {
        if (AppUtils.isCollectionEmpty(feedIds)) {
            return;
        }
        synchronized (trackingV2Lock) {
            getTrackingV2Dao()
                    .queryBuilder()
                    .where(TrackingV2BeanDao.Properties.FeedId.in(feedIds))
                    .buildDelete()
                    .executeDeleteWithoutDetachingEntities();
        }
        getTrackingV2Dao().detachAll();
    }

    /**
     * The given ids are matched against the geo TrackingId column; detachAll follows the delete.
     */
    public static void deleteGeosByTrackingIds(List<String> recIds) {
        if (AppUtils.isCollectionEmpty(recIds)) {
            return;
        }
        synchronized (geoLock) {
            getGeoDao()
                    .queryBuilder()
                    .where(GeoBeanDao.Properties.TrackingId.in(recIds))
                    .buildDelete()
                    .executeDeleteWithoutDetachingEntities();
        }
        getGeoDao().detachAll();
    }

    /**
     * The given ids are matched against the ETA FeedId column; detachAll follows the delete.
     */
    public static void deleteEtasByFeedIds(List<String> recIds) {
        if (AppUtils.isCollectionEmpty(recIds)) {
            return;
        }
        synchronized (etaLock) {
            getEtaDao()
                    .queryBuilder()
                    .where(EtaBeanDao.Properties.FeedId.in(recIds))
                    .buildDelete()
                    .executeDeleteWithoutDetachingEntities();
        }
        getEtaDao().detachAll();
    }

    /**
     * Takes a single id and matches it with eq on the TrackingId column; a null or empty id is
     * skipped.
     */
    public static void deleteTransitAddressesByTrackingId(String trackingId) {
        if (TextUtils.isEmpty(trackingId)) {
            return;
        }
        synchronized (transitAddressLock) {
            getTransitAddressDao()
                    .queryBuilder()
                    .where(TransitAddressBeanDao.Properties.TrackingId.eq(trackingId))
                    .buildDelete()
                    .executeDeleteWithoutDetachingEntities();
        }
        getTransitAddressDao().detachAll();
    }

    /**
     * The ids are matched against the transit-time TrackingId column; detachAll follows the
     * delete.
     */
    public static void deleteTransitTimesByTrackingIds(List<String> trackingIds) {
        if (AppUtils.isCollectionEmpty(trackingIds)) {
            return;
        }
        synchronized (transitTimeLock) {
            getTransitTimeDao()
                    .queryBuilder()
                    .where(TransitTimeBeanDao.Properties.TrackingId.in(trackingIds))
                    .buildDelete()
                    .executeDeleteWithoutDetachingEntities();
        }
        getTransitTimeDao().detachAll();
    }

    /**
     * The ids are matched against the review TrackingId column; detachAll follows the delete.
     */
    public static void deleteReviewsByTrackingIds(List<String> trackingIds) {
        if (AppUtils.isCollectionEmpty(trackingIds)) {
            return;
        }
        synchronized (reviewLock) {
            getReviewDao()
                    .queryBuilder()
                    .where(ReviewBeanDao.Properties.TrackingId.in(trackingIds))
                    .buildDelete()
                    .executeDeleteWithoutDetachingEntities();
        }
        getReviewDao().detachAll();
    }

    /**
     * Matches the given value against the transit-time Id column and returns the matching list,
     * which greenDAO returns empty rather than null when nothing matches.
     */
    public static List<TransitTime> queryTransitTimes(String trackingId) {
        synchronized (transitTimeLock) {
            return getTransitTimeDao().queryBuilder()
                    .where(TransitTimeBeanDao.Properties.Id.eq(trackingId))
                    .list();
        }
    }
}

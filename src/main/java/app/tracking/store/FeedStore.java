/*
 * Static access layer for the feed table and for rows tied to a feed id. Each table has its own
 * lock object; queries, inserts and deletes here run inside that table's lock, while detachAll is
 * called after the lock is released. DAOs are fetched from DbHelper's session on each call.
 * deleteByFeedIds is the cascade that removes feeds and then their website-tracking, extra,
 * detail-extra, brand, order, product, additional-field, share, TrackingV2 and checkpoint rows.
 * The query methods keep only feeds whose module is NORMAL and can narrow them by id list and by
 * tab.
 */
package app.tracking.store;

import android.text.TextUtils;

import app.core2.AppUtils;
import app.courier.model.DbHelper;
import app.log.Logger;
import app.shipping.entity.TrackingItem;
import app.tracking.model.TrackingDetailExtra;
import app.tracking.model.TrackingRecord;

import com.normebex.framework.constants.FeedsTabEnum;
import com.normebex.framework.greendao.beans.dao.AdditionalFieldsBeanDao;
import com.normebex.framework.greendao.beans.dao.FeedBeanDao;
import com.normebex.framework.greendao.beans.dao.ShareBeanDao;
import com.normebex.framework.greendao.beans.dao.TrackingDetailExtraBeanDao;
import com.normebex.framework.greendao.beans.dao.TrackingExtraInfoBeanDao;
import com.normebex.framework.greendao.beans.dao.WebSiteTrackingBeanDao;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class FeedStore extends BaseStore {

    /**
     * Guards the feed table; LOCK is the same object, so synchronizing on either one excludes the
     * other.
     */
    public static final Object feedLock = new Object();
    /**
     * Guards the website-tracking table.
     */
    public static final Object webSiteLock = new Object();
    /** Another name the callers use for feedLock. */
    public static final Object LOCK = feedLock;

    /**
     * Looks up the DAO from DbHelper's session on every call instead of caching it; getFeedDao
     * returns the same thing.
     */
    public static FeedBeanDao getFeedBeanDao2() {
        return DbHelper.getDaoSession().getFeedBeanDao();
    }

    public static FeedBeanDao getFeedDao() {
        return getFeedBeanDao2();
    }

    public static WebSiteTrackingBeanDao getWebSiteTrackingBeanDao2() {
        return DbHelper.getDaoSession().getWebSiteTrackingBeanDao();
    }

    /**
     * A null or empty list only logs and returns; otherwise rows whose FeedId is in the list are
     * removed.
     */
    public static void deleteWebSiteTrackingsByFeedIds(List<String> feedIds) {
        if (AppUtils.isCollectionEmpty(feedIds)) {
            Logger.logValueV(
                    "Parcelo",
                    "deleteWebSiteTrackingBeanListByFeedIds feedIds is null or empty.");
            return;
        }
        synchronized (webSiteLock) {
            getWebSiteTrackingBeanDao2().queryBuilder()
                    .where(WebSiteTrackingBeanDao.Properties.FeedId.in(feedIds))
                    .buildDelete()
                    .executeDeleteWithoutDetachingEntities();
        }
        // The delete ran as plain SQL and left greenDAO's identity scope untouched, so detachAll
        // drops cached entities that load would otherwise still return.
        getWebSiteTrackingBeanDao2().detachAll();
    }

    /**
     * Removes every website-tracking row, then clears the DAO's cached entities.
     */
    public static void clearWebSiteTracking() {
        synchronized (webSiteLock) {
            getWebSiteTrackingBeanDao2().deleteAll();
        }
        getWebSiteTrackingBeanDao2().detachAll();
    }

    /**
     * insertOrReplaceInTx writes the whole list in one transaction, replacing rows whose key
     * already exists; a null or empty list is skipped.
     */
    public static void insertWebSiteTrackings(List<TrackingRecord> webSiteTrackingBeanList) {
        if (AppUtils.isCollectionEmpty(webSiteTrackingBeanList)) {
            return;
        }
        synchronized (webSiteLock) {
            getWebSiteTrackingBeanDao2().insertOrReplaceInTx(webSiteTrackingBeanList);
        }
    }

    /**
     * Cascade order: feeds, website trackings, tracking extras, detail extras, brands, orders,
     * order products, additional fields, shares, TrackingV2 rows, checkpoints. Each step takes
     * only its own table's lock and releases it before the next, so the steps are separate deletes
     * rather than one transaction, and another thread can see some tables already cleared.
     */
    public static void deleteByFeedIds(List<String> feedIds) {
        if (AppUtils.isCollectionEmpty(feedIds)) {
            Logger.logValueI("feedIds is null or empty.");
            return;
        }
        synchronized (feedLock) {
            getFeedBeanDao2().queryBuilder()
                    .where(FeedBeanDao.Properties.FeedId.in(feedIds))
                    .buildDelete()
                    .executeDeleteWithoutDetachingEntities();
        }
        getFeedBeanDao2().detachAll();

        // The helper takes webSiteLock itself and detaches the website-tracking cache.
        deleteWebSiteTrackingsByFeedIds(feedIds);

        if (!AppUtils.isCollectionEmpty(feedIds)) {
            synchronized (DbHelper.lockTrackingExtras) {
                DbHelper.trackingExtraInfoBeanDao().queryBuilder()
                        .where(TrackingExtraInfoBeanDao.Properties.FeedId.in(feedIds))
                        .buildDelete()
                        .executeDeleteWithoutDetachingEntities();
            }
            DbHelper.trackingExtraInfoBeanDao().detachAll();
        }
        TrackingStore.deleteTrackingDetailExtrasByFeedIds(feedIds);

        DbHelper.deleteBrandsByFeed(feedIds);
        DbHelper.deleteOrdersByFeed(feedIds);
        DbHelper.deleteOrderProductsByFeed(feedIds);
        if (!AppUtils.isCollectionEmpty(feedIds)) {
            synchronized (DbHelper.lockAdditionalFields) {
                DbHelper.additionalFieldsBeanDao().queryBuilder()
                        .where(AdditionalFieldsBeanDao.Properties.FeedId.in(feedIds))
                        .buildDelete()
                        .executeDeleteWithoutDetachingEntities();
            }
            DbHelper.additionalFieldsBeanDao().detachAll();
        }

        if (!AppUtils.isCollectionEmpty(feedIds)) {
            synchronized (TrackingStore.shareLock) {
                TrackingStore.getShareDao().queryBuilder()
                        .where(ShareBeanDao.Properties.FeedId.in(feedIds))
                        .buildDelete()
                        .executeDeleteWithoutDetachingEntities();
            }
            TrackingStore.getShareDao().detachAll();
        }
        // TrackingStore takes trackingV2Lock and detaches that DAO.
        TrackingStore.deleteTrackingV2sByFeedIds(feedIds);

        DbHelper.deleteCheckPointsByTracking(feedIds);
    }

    /**
     * Joins feed FeedId to the detail-extra FeedId and keeps rows whose TabStrSet contains the tab
     * name anywhere: a tab named X becomes LIKE '%X%'. Since this is a substring match, a stored
     * tab string that merely contains X also matches. It takes no lock; the callers here already
     * hold feedLock.
     */
    public static void joinTabFilter(FeedsTabEnum tabEnum, QueryBuilder<TrackingItem> feedBuilder) {
        feedBuilder
                .join(FeedBeanDao.Properties.FeedId,
                        TrackingDetailExtra.class,
                        TrackingDetailExtraBeanDao.Properties.FeedId)
                .where(TrackingDetailExtraBeanDao.Properties.TabStrSet.like(
                        new StringBuilder("%").append(tabEnum.getTabName()).append("%").toString()));
    }

    /**
     * Returns null for a null or empty id, and also when no feed has that key.
     */
    public static TrackingItem loadFeed(String feedId) {
        if (TextUtils.isEmpty(feedId)) {
            return null;
        }
        synchronized (feedLock) {
            return getFeedBeanDao2().load(feedId);
        }
    }

    /**
     * Returns null, not an empty list, for a null or empty id list; otherwise the NORMAL feeds
     * among those ids.
     */
    public static List<TrackingItem> queryNormalFeeds(List<String> feedIds) {
        if (AppUtils.isCollectionEmpty(feedIds)) {
            return null;
        }
        synchronized (feedLock) {
            return getFeedBeanDao2().queryBuilder()
                    .where(FeedBeanDao.Properties.FeedId.in(feedIds),
                            FeedBeanDao.Properties.Module.eq("NORMAL"))
                    .list();
        }
    }

    /**
     * All NORMAL feeds whose detail extra lists the given tab.
     */
    public static List<TrackingItem> queryNormalFeedsByTab(FeedsTabEnum tabEnum) {
        synchronized (feedLock) {
            QueryBuilder<TrackingItem> feedBuilder = getFeedBeanDao2().queryBuilder()
                    .where(FeedBeanDao.Properties.Module.eq("NORMAL"));
            joinTabFilter(tabEnum, feedBuilder);
            return feedBuilder.list();
        }
    }

    /**
     * Module NORMAL is always required, the id filter is added only for a non-empty list, and the
     * tab join only when hasTab is true. Example: null ids with hasTab false returns every NORMAL
     * feed, and tabEnum is not read at all.
     */
    public static List<TrackingItem> queryFeeds(List<String> feedIds,
                                                FeedsTabEnum tabEnum,
                                                boolean hasTab) {
        synchronized (feedLock) {
            QueryBuilder<TrackingItem> feedBuilder = getFeedBeanDao2().queryBuilder()
                    .where(FeedBeanDao.Properties.Module.eq("NORMAL"));
            if (!AppUtils.isCollectionEmpty(feedIds)) {
                feedBuilder.where(FeedBeanDao.Properties.FeedId.in(feedIds));
            }
            if (hasTab) {
                joinTabFilter(tabEnum, feedBuilder);
            }
            return feedBuilder.list();
        }
    }

    /**
     * Batch insert-or-replace in one transaction; a null or empty list is skipped.
     */
    public static void insertFeeds(List<TrackingItem> feeds) {
        if (AppUtils.isCollectionEmpty(feeds)) {
            return;
        }
        synchronized (feedLock) {
            getFeedBeanDao2().insertOrReplaceInTx(feeds);
        }
    }
}

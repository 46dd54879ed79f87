/*
 * List-item entity that ties one tracked entry to the records behind it: an order, a TrackingV2, a
 * website tracking, plus brand, ETA and detail extras, each loaded from an attached DaoSession on
 * first use and cached against a transient key. The type string picks the source through
 * getTrackingType, which resolveTrackingV2 and resolveTrackable use to decide where the
 * displayable Trackable comes from. refresh walks the whole graph once, including the order's
 * trackings with their checkpoints, courier, extra fields, share tag, transit time and review, so
 * later reads find them already cached.
 */
package app.shipping.entity;

import android.text.TextUtils;

import app.core2.AppUtils;
import app.courier.model.BrandBean;
import app.courier.model.CheckPointEntity;
import app.courier.model.OrderBean;
import app.courier.model.TrackingTag;
import app.model.tracking.TrackingSource;
import app.shipping.bean.TrackingV2;
import app.tracking.model.AddressInfo;
import app.tracking.model.EtaInfo;
import app.tracking.model.Trackable;
import app.tracking.model.TrackingDetailExtra;
import app.tracking.model.TrackingRecord;

import com.normebex.framework.greendao.beans.dao.DaoSession;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import org.greenrobot.greendao.DaoException;

public class TrackingItem {

    public String trackingId;
    public String trackingV2Number;
    public String webSiteKey;
    /**
     * Matched against the TrackingSource api values by getTrackingType; a value that matches none
     * is treated as TRACKING.
     */
    public String type = "tracking";
    public String mode = "NORMAL";
    public String originCountry;
    public String destinationCountry;
    public String title;
    public boolean important;
    public String notes;

    /**
     * Needed by every relation getter that must load: the getters throw DaoException without it,
     * while refresh simply does nothing.
     */
    public transient DaoSession daoSession;

    /**
     * Used to resolve {@link #brand} when requested.
     */
    public transient String brandCacheKey;
    /**
     * Local copy of tracking order, resolved on demand.
     */
    public OrderBean order;
    public transient String orderCacheKey;
    /**
     * Local brand information, resolved on demand.
     */
    public BrandBean brand;
    public transient String trackingDetailExtraCacheKey;
    /**
     * Extra information of tracking detail, resolved on demand.
     */
    public TrackingDetailExtra trackingDetailExtra;
    /**
     * Local tracking V2, resolved on demand.
     */
    public TrackingV2 trackingV2;
    public transient String trackingV2CacheKey;
    /**
     * Local website tracking, resolved on demand.
     */
    public TrackingRecord webSiteTracking;
    public transient String webSiteTrackingCacheKey;
    public TrackingTag share;
    public transient String shipmentCacheKey;
    /**
     * key for eta, it must have the same value with {@link TrackingItem#trackingId}.
     */
    public transient String etaCacheKey;
    public transient AddressInfo trackingDetail;
    /**
     * Cached logistic ETA, resolved on demand.
     */
    public EtaInfo eta;

    public TrackingItem(String trackingId, String trackingV2Number,
                        String webSiteKey, String type, String mode,
                        String originCountry, String destinationCountry,
                        String title, boolean important, String notes) {
        this.trackingId = trackingId;
        this.trackingV2Number = trackingV2Number;
        this.webSiteKey = webSiteKey;
        this.type = type;
        this.mode = mode;
        this.originCountry = originCountry;
        this.destinationCountry = destinationCountry;
        this.title = title;
        this.important = important;
        this.notes = notes;
    }

    /**
     * Prefers the TrackingV2 from resolveTrackingV2(). Only when that is null does it fall back by
     * type: the order's first tracking record for ORDER, or the web site tracking for WEBSITE_TRACKING.
     * TRACKING with no local V2 returns null.
     */
    public Trackable resolveTrackable() {
        // For ORDER the first try already looked at the order's V2 trackings; the switch below
        // then uses its tracking records instead. Example: an order with no V2 trackings and
        // records r1 and r2 returns r1.
        Trackable target = resolveTrackingV2();
        if (target == null) {
            switch (getTrackingType()) {
                case ORDER:
                    OrderBean order = getOrder();
                    if (order != null) {
                        List<TrackingRecord> records = order.getTrackingRecords();
                        if (!AppUtils.isCollectionEmpty(records)) {
                            target = records.get(0);
                        }
                    }
                    break;
                case WEBSITE_TRACKING:
                    // Falls back to the record stored under webSiteKey, which is null when none is
                    // found.
                    target = this.getWebSiteTracking();
                    break;
                case TRACKING:
                default: {
                    break;
                }
            }
        }
        return target;
    }

    public BrandBean getBrand() {
        // Brand, ETA, order and detail extras all use trackingId as key, each with its own cache
        // key; a null trackingId leaves the cache key null, so each call loads again.
        String __key = trackingId;
        if (brandCacheKey == null || brandCacheKey != __key) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            BrandBean brandNew = daoSession.getBrandBeanDao().load(__key);
            synchronized (this) {
                brand = brandNew;
                brandCacheKey = __key;
            }
        }
        return brand;
    }

    /**
     * Cached like getBrand; etaCacheKey receives trackingId, as its field note requires.
     */
    public EtaInfo getEta() {
        String __key = trackingId;
        if (etaCacheKey == null || etaCacheKey != __key) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            EtaInfo etaNew = daoSession.getEtaBeanDao().load(__key);
            synchronized (this) {
                eta = etaNew;
                etaCacheKey = __key;
            }
        }
        return eta;
    }

    public TrackingDetailExtra getTrackingDetailExtra() {
        String __key = trackingId;
        if (trackingDetailExtraCacheKey == null || trackingDetailExtraCacheKey != __key) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            TrackingDetailExtra trackingDetailExtraNew = daoSession.getTrackingDetailExtraBeanDao().load(__key);
            synchronized (this) {
                trackingDetailExtra = trackingDetailExtraNew;
                trackingDetailExtraCacheKey = __key;
            }
        }
        return trackingDetailExtra;
    }

    /**
     * Linear scan of TrackingSource.values() with Intrinsics.areEqual, a null-safe equals, so a
     * null type matches only a source whose api value is also null. No match, as for an unknown
     * string, returns TRACKING.
     */
    public TrackingSource getTrackingType() {
        String trackingType = this.type;
        TrackingSource result = null;
        for (TrackingSource type:TrackingSource.values()) {
            if(Intrinsics.areEqual(type.getApiValue(), trackingType)) {
                result = type;
                break;
            }
        }
        if (result == null) {
            result = TrackingSource.TRACKING;
        }
        return result;
    }

    /**
     * Keyed by trackingId, not by a separate order id; resolveTrackable, resolveTrackingV2 and
     * refresh all reach the order through this getter.
     */
    public OrderBean getOrder() {
        String __key = trackingId;
        if (orderCacheKey == null || orderCacheKey != __key) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            OrderBean orderNew = daoSession.getOrderBeanDao().load(__key);
            synchronized (this) {
                order = orderNew;
                orderCacheKey = __key;
            }
        }
        return order;
    }

    /**
     * Only TRACKING reads the item's own TrackingV2, keyed by trackingV2Number. ORDER takes the
     * order's first tracking, and WEBSITE_TRACKING or any other type gives null.
     */
    public TrackingV2 resolveTrackingV2() {
        switch (getTrackingType()) {
            case TRACKING:
                return getTrackingV2();
            case ORDER:
                OrderBean order = getOrder();
                if (order != null) {
                    List<TrackingV2> records = order.getTrackings();
                    if (!AppUtils.isCollectionEmpty(records)) {
                        return records.get(0);
                    }
                }
            // ORDER with no order or no trackings falls through to here and returns null.
            case WEBSITE_TRACKING:
            default:
                return null;
        }
    }

    /**
     * Keyed by trackingV2Number rather than trackingId, so the item's own V2 and its order's V2
     * trackings are looked up separately.
     */
    public TrackingV2 getTrackingV2() {
        String __key = trackingV2Number;
        if (trackingV2CacheKey == null || trackingV2CacheKey != __key) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            TrackingV2 trackingV2New = daoSession.getTrackingV2BeanDao().load(__key);
            synchronized (this) {
                trackingV2 = trackingV2New;
                trackingV2CacheKey = __key;
            }
        }
        return trackingV2;
    }

    /**
     * Keyed by webSiteKey; with a null webSiteKey nothing is cached and each call loads again.
     */
    public TrackingRecord getWebSiteTracking() {
        String __key = webSiteKey;
        if (webSiteTrackingCacheKey == null || webSiteTrackingCacheKey != __key) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            TrackingRecord webSiteTrackingNew = daoSession.getWebSiteTrackingBeanDao().load(__key);
            synchronized (this) {
                webSiteTracking = webSiteTrackingNew;
                webSiteTrackingCacheKey = __key;
            }
        }
        return webSiteTracking;
    }

    /**
     * Warms the caches of this item and everything reachable from its order, calling each getter
     * for its side effect and dropping the results. Without a session it returns having loaded
     * nothing.
     */
    public void refresh() {
        if (daoSession != null) {
            OrderBean order = this.getOrder();
            // The order part runs only when an order exists and its feedId is non-empty; otherwise
            // only the item's own relations at the end are resolved.
            if (order != null && !TextUtils.isEmpty(order.feedId)) {
                order.load();
                List<TrackingRecord> trackingRecords = order.getTrackingRecords();
                if (!AppUtils.isCollectionEmpty(trackingRecords)) {
                    for (TrackingRecord record : trackingRecords) {
                        // Records without their own session are skipped rather than loaded.
                        if (record != null && record.daoSession != null) {
                            record.getCourier();
                        }
                    }
                }

                List<TrackingV2> trackings = order.getTrackings();
                if (!AppUtils.isCollectionEmpty(trackings)) {
                    for (TrackingV2 record : trackings) {
                        // Skips entries with no session or an empty trackingId, because every
                        // relation below needs the session and most are keyed by that id.
                        if (record != null && record.daoSession != null
                                && !TextUtils.isEmpty(record.trackingId)) {
                            // getCheckPoints keeps the first list it cached, so this does not
                            // query again once a list is held; load() is then called on each
                            // non-null checkpoint.
                            List<CheckPointEntity> checkPoints = record.getCheckPoints();
                            if (!AppUtils.isCollectionEmpty(checkPoints)) {
                                for (CheckPointEntity sub : checkPoints) {
                                    if (sub != null) {
                                        sub.load();
                                    }
                                }
                            }
                            record.getCourier();
                            record.getAdditionalFields();
                            // The share relation has no getter, so it is resolved here directly.
                            String shareKey = record.trackingId;
                            // Same pattern as the getters: load unless shareCacheKey still holds
                            // trackingId, then store bean and key together under the record's lock
                            // so other threads see a matching pair.
                            if (record.shareCacheKey == null || record.shareCacheKey != shareKey) {
                                DaoSession session = record.daoSession;
                                if (session == null) {
                                    throw new DaoException("Entity is detached from DAO context");
                                }
                                TrackingTag shareNew = session.getShareBeanDao().load(shareKey);
                                synchronized (record) {
                                    record.share = shareNew;
                                    record.shareCacheKey = shareKey;
                                }
                            }
                            // Both are keyed by trackingId, so the empty-id check above guards
                            // them too.
                            record.getTransitTime();
                            record.getReview();
                        }
                    }
                }
            }

            // The item's own relations are resolved last whatever the type, so even a TRACKING
            // item with no order loads its brand, V2, website tracking and ETA.
            this.getBrand();
            this.getTrackingV2();
            this.getWebSiteTracking();
            this.getEta();
        }
    }

    public TrackingItem() {}
}

/*
 * Local tracking record that implements Trackable, exposing its dates, status and tracking ids
 * through plain getters and setters. Its courier, additional fields, review and transit time are
 * to-one relations loaded from an attached DaoSession on first use and cached against a transient
 * key; all but the courier are keyed by trackingId. Checkpoints are a to-many list queried by
 * trackingId and cached once loaded. The share tag has no getter here and is filled by
 * TrackingItem.refresh, which writes share and shareCacheKey under this instance's lock.
 */
package app.shipping.bean;

import app.courier.model.CheckPointEntity;
import app.courier.model.CourierBean;
import app.courier.model.TrackingTag;
import app.tracking.model.Trackable;

import com.normebex.framework.greendao.beans.dao.DaoSession;

import java.util.List;

import org.greenrobot.greendao.DaoException;

/**
 * Local tracking V2 entity.
 */
public class TrackingV2 implements Trackable {

    /**
     * Key for additional fields, review, transit time, checkpoints and share; empty only when
     * built with the no-argument constructor.
     */
    public String trackingId = "";
    public String courierSlug;
    public String originalTrackingNumber;
    public String title;
    @Deprecated
    public String legacyStatus;

    /**
     * Used to resolve {@link #courier} when requested.
     */
    public transient String courierCacheKey;
    /**
     * Cached result of getCourier, valid only together with courierCacheKey; read it through the
     * getter so it gets loaded.
     */
    public CourierBean courier;
    public String shortLink;
    public String createdAt;
    @Deprecated
    public String legacyCode;
    public String deliveryDay;
    public Integer pieceCount;
    public String country;
    public String lastCheckpointStatus;
    public String lastCheckpointDate;

    /**
     * Used to resolve {@link #additionalFields} when requested.
     */
    public transient String additionalFieldsCacheKey;
    /**
     * Cached result of getAdditionalFields; read it through the getter so it gets loaded.
     */
    public AdditionalFieldsBean additionalFields;
    public String estimatedDelivery;
    @Deprecated
    public String legacyTitle;
    public String trackingNumber;
    public String originCountry;
    public String destinationCountry;

    /**
     * Checkpoints, resolved on demand.
     */
    public List<CheckPointEntity> checkPoints;
    public String language;
    @Deprecated
    public boolean archived;
    public String lastCheckpointMessage;
    @Deprecated
    public String legacyNote;

    /**
     * Used to resolve {@link #share} when requested.
     */
    public transient String shareCacheKey;
    /**
     * Filled by TrackingItem.refresh, which loads it by trackingId from the share DAO and sets
     * shareCacheKey with it.
     */
    @Deprecated
    public TrackingTag share;
    public String customFields;

    /**
     * Must be attached before any relation getter needs to load, or that getter throws
     * DaoException; TrackingItem.refresh skips records where it is null.
     */
    public transient DaoSession daoSession;

    public TrackingV2(String trackingId, String courierSlug, String originalTrackingNumber,
                      String title, String legacyStatus, String shortLink,
                      String createdAt, String legacyCode, String deliveryDay,
                      Integer pieceCount, String country, String lastCheckpointStatus,
                      String lastCheckpointDate, String estimatedDelivery,
                      String legacyTitle, String trackingNumber, String originCountry,
                      String destinationCountry, String language,
                      boolean archived, String lastCheckpointMessage, String legacyNote,
                      String customFields) {
        this.trackingId = trackingId;
        this.courierSlug = courierSlug;
        this.originalTrackingNumber = originalTrackingNumber;
        this.title = title;
        this.legacyStatus = legacyStatus;
        this.shortLink = shortLink;
        this.createdAt = createdAt;
        this.legacyCode = legacyCode;
        this.deliveryDay = deliveryDay;
        this.pieceCount = pieceCount;
        this.country = country;
        this.lastCheckpointStatus = lastCheckpointStatus;
        this.lastCheckpointDate = lastCheckpointDate;
        this.estimatedDelivery = estimatedDelivery;
        this.legacyTitle = legacyTitle;
        this.trackingNumber = trackingNumber;
        this.originCountry = originCountry;
        this.destinationCountry = destinationCountry;
        this.language = language;
        this.archived = archived;
        this.lastCheckpointMessage = lastCheckpointMessage;
        this.legacyNote = legacyNote;
        this.customFields = customFields;
    }

    /**
     * To-one relationship, resolved on first access.
     */
    @Override
    public CourierBean getCourier() {
        String __key = shortLink;
        if (courierCacheKey == null || courierCacheKey != __key) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            CourierBean courierNew = daoSession.getCourierBeanDao().load(__key);
            synchronized (this) {
                courier = courierNew;
                courierCacheKey = __key;
            }
        }
        return courier;
    }

    @Override
    public String getDeliveryDay() {
        return deliveryDay;
    }

    /**
     * To-one relationship, resolved on first access.
     */
    public AdditionalFieldsBean getAdditionalFields() {
        // Loads once per trackingId held in the cache key; if trackingId is null the key stays
        // null and every call loads again.
        String __key = trackingId;
        if (additionalFieldsCacheKey == null || additionalFieldsCacheKey != __key) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            AdditionalFieldsBean additionalFieldsNew = daoSession.getAdditionalFieldsBeanDao().load(__key);
            synchronized (this) {
                additionalFields = additionalFieldsNew;
                additionalFieldsCacheKey = __key;
            }
        }
        return additionalFields;
    }

    /**
     * To-many relationship, resolved on first access (and after reset).
     * Changes to to-many relations are not persisted, make changes to the target entity.
     */
    public List<CheckPointEntity> getCheckPoints() {
        // Unlike the to-one getters, this caches by a null check alone: once a list is stored it
        // is returned on every later call, even if trackingId changes.
        if (checkPoints == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            List<CheckPointEntity> checkPointsNew = daoSession.getCheckPointsBeanDao()
                    ._queryTrackingV2Bean_CheckPoints(trackingId);
            synchronized (this) {
                // Checked again under the lock: if another thread stored a list first, that list
                // is kept and this load is dropped, so all callers share one list.
                if (checkPoints == null) {
                    checkPoints = checkPointsNew;
                }
            }
        }
        return checkPoints;
    }

    /**
     * Same caching as getAdditionalFields: the review is loaded by trackingId and reused while
     * reviewCacheKey still holds it. Its fields are declared near the end of the class.
     */
    public Review getReview() {
        String __key = trackingId;
        if (reviewCacheKey == null || reviewCacheKey != __key) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            Review reviewNew = daoSession.getReviewBeanDao().load(__key);
            synchronized (this) {
                review = reviewNew;
                reviewCacheKey = __key;
            }
        }
        return review;
    }

    /**
     * To-one relationship, resolved on first access.
     */
    public TransitTime getTransitTime() {
        // Loaded by trackingId through its own DAO and reused while transitTimeCacheKey still
        // holds that id.
        String __key = trackingId;
        if (transitTimeCacheKey == null || transitTimeCacheKey != __key) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            TransitTime transitTimeNew = daoSession.getTransitTimeBeanDao().load(__key);
            synchronized (this) {
                transitTime = transitTimeNew;
                transitTimeCacheKey = __key;
            }
        }
        return transitTime;
    }

    @Override
    public String getCreatedAt() {
        return createdAt;
    }

    @Override
    public String getLastCheckpointStatus() {
        return this.lastCheckpointStatus;
    }

    @Override
    public String getTrackingId() {
        return this.trackingId;
    }

    @Override
    public String getTrackingNumber() {
        return trackingNumber;
    }

    /**
     * Plain field write; nothing in this method saves it or touches the cached relations.
     */
    @Override
    public void setDeliveryDay(String deliveryDay) {
        this.deliveryDay = deliveryDay;
    }

    @Override
    public void setLastCheckpointStatus(String lastCheckpointStatus) {
        this.lastCheckpointStatus = lastCheckpointStatus;
    }

    /**
     * Cache pair for getTransitTime; the key is transient, so it is not serialized with the
     * entity.
     */
    public TransitTime transitTime;
    public transient String transitTimeCacheKey;

    /**
     * Cache pair for getReview, filled the same way as the transit time pair above.
     */
    public Review review;
    public transient String reviewCacheKey;

    public TrackingV2() {}
}

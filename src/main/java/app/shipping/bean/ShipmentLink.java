package app.shipping.bean;

import com.normebex.framework.greendao.beans.dao.DaoSession;

import org.greenrobot.greendao.DaoException;

/**
 * Shipment link entity.
 */
public class ShipmentLink {

    public String linkId;
    public String shipmentId;
    public String trackingV2Id;
    public int sequence;

    /**
     * Used to resolve {@link #shipment} when requested.
     */
    public transient String shipmentCacheKey;
    /**
     * Local shipment, resolved on demand.
     */
    public Shipment2 shipment;
    /**
     * Without a session, a getter throws whenever its key is uncached, which is on every call
     * while that key is null.
     */
    public transient DaoSession daoSession;
    /**
     * Used to resolve {@link #trackingV2} when requested.
     */
    public transient String trackingV2CacheKey;
    /**
     * Local trackingV2, resolved on demand.
     */
    public TrackingV2 trackingV2;

    public ShipmentLink(String linkId, String shipmentId, String trackingV2Id, int sequence) {
        this.linkId = linkId;
        this.shipmentId = shipmentId;
        this.trackingV2Id = trackingV2Id;
        this.sequence = sequence;
    }

    /**
     * To-one relationship, resolved on first access.
     */
    public Shipment2 getShipment() {
        String __key = shipmentId;
        // Reloads when shipmentId is a different String object from the cached key. The load runs
        // outside the lock, and the last assignment wins.
        if (shipmentCacheKey == null || shipmentCacheKey != __key) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            Shipment2 shipmentNew = daoSession.getShipmentBeanDao().load(__key);
            synchronized (this) {
                shipment = shipmentNew;
                shipmentCacheKey = __key;
            }
        }
        return shipment;
    }

    /**
     * To-one relationship, resolved on first access.
     */
    public TrackingV2 getTrackingV2() {
        String __key = trackingV2Id;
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
     * called by internal mechanisms, do not call yourself.
     */
    public void setShipment(Shipment2 shipment) {
        synchronized (this) {
            this.shipment = shipment;
            // Setting null clears both the id and the cache key, so the next getShipment reloads
            // and needs a session.
            shipmentId = shipment == null ? null : shipment.shipmentId;
            shipmentCacheKey = shipmentId;
        }
    }

    /**
     * called by internal mechanisms, do not call yourself.
     */
    public void setTrackingV2(TrackingV2 trackingV2) {
        synchronized (this) {
            this.trackingV2 = trackingV2;
            // The id follows the linked object's trackingId, so getTrackingV2 then returns it
            // without a load.
            trackingV2Id = trackingV2 == null ? null : trackingV2.trackingId;
            trackingV2CacheKey = trackingV2Id;
        }
    }

    public ShipmentLink() {}
}

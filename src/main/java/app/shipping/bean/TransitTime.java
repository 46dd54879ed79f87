/*
 * Transit time entry: a label and day count with a weekend flag, plus origin and destination
 * Locations referenced by city id. Each setter writes the Location, its cityId and the transient
 * cache id together under the instance lock, so the id and cache id always match after a set; a
 * null Location clears both ids.
 */
package app.shipping.bean;

import com.normebex.framework.greendao.beans.dao.DaoSession;

/**
 * Local transit time
 */
public class TransitTime {

    public String transitType = "";
    public String label;
    /**
     * Whole days as a plain int, so it is 0 when never set.
     */
    public int days;
    public boolean includesWeekend;
    public Long destinationId;

    /**
     * Local destination location.
     */
    public Location destination;
    public transient Long destinationCacheId;
    public Long originId;

    /**
     * Local origin location.
     */
    public Location origin;
    public transient DaoSession daoSession;
    public transient Long originCacheId;

    public TransitTime(String transitType, String label, int days,
                       boolean includesWeekend, Long destinationId, Long originId) {
        this.transitType = transitType;
        this.label = label;
        this.days = days;
        this.includesWeekend = includesWeekend;
        this.destinationId = destinationId;
        this.originId = originId;
    }

    /**
     * called by internal mechanisms, do not call yourself.
     */
    public void setOrigin(Location origin) {
        synchronized (this) {
            this.origin = origin;
            originId = origin == null ? null : origin.cityId;
            originCacheId = originId;
        }
    }

    /**
     * called by internal mechanisms, do not call yourself.
     */
    public void setDestination(Location destination) {
        synchronized (this) {
            this.destination = destination;
            destinationId = destination == null ? null : destination.cityId;
            destinationCacheId = destinationId;
        }
    }

    public TransitTime() {}
}

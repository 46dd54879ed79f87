/*
 * Stores one tracked shipment as string fields and exposes them through Trackable, so code written
 * against that interface can read ids, dates and status and update the delivery day and last
 * status. The courier is not stored inline: getCourier loads it by courierId through daoSession on
 * first use and caches it with the id it came from. daoSession must be attached first, otherwise
 * getCourier throws DaoException.
 */
package app.tracking.model;

import app.courier.model.CourierBean;

import com.normebex.framework.greendao.beans.dao.CourierBeanDao;
import com.normebex.framework.greendao.beans.dao.DaoSession;

import org.greenrobot.greendao.DaoException;

public class TrackingRecord implements Trackable {

    public String trackingId;

    public String carrierName;

    public String courierId;

    public String trackingNumber;

    public String statusCode;

    public String lastCheckpointStatus;

    public String createdAt;

    public String updatedAt;

    public String deliveryDay;

    public CourierBean courier;

    public TrackingRecord(String trackingId, String carrierName, String courierId,
            String trackingNumber, String statusCode, String lastCheckpointStatus,
            String createdAt, String updatedAt, String deliveryDay) {
        this.trackingId = trackingId;
        this.carrierName = carrierName;
        this.courierId = courierId;
        this.trackingNumber = trackingNumber;
        this.statusCode = statusCode;
        this.lastCheckpointStatus = lastCheckpointStatus;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
        this.deliveryDay = deliveryDay;
    }

    public TrackingRecord() {
    }

    /**
     * Courier id the cached courier was loaded for; null means nothing has been loaded yet.
     */
    public transient String courierIdLoaded;

    @Override
    public String getTrackingId() {
        return this.trackingId;
    }

    @Override
    public String getTrackingNumber() {
        return this.trackingNumber;
    }

    @Override
    public String getDeliveryDay() {
        return this.deliveryDay;
    }

    @Override
    public String getCreatedAt() {
        return this.createdAt;
    }

    @Override
    public String getLastCheckpointStatus() {
        return this.lastCheckpointStatus;
    }

    @Override
    public void setDeliveryDay(String deliveryDay) {
        this.deliveryDay = deliveryDay;
    }

    @Override
    public void setLastCheckpointStatus(String lastCheckpointStatus) {
        this.lastCheckpointStatus = lastCheckpointStatus;
    }

    /**
     * Must be set before getCourier; transient keeps it out of Java serialization.
     */
    public transient DaoSession daoSession;

    /**
     * To-one relationship, resolved on first access.
     */
    @Override
    public CourierBean getCourier() {
        String __key = this.courierId;
        // A load happens when nothing is cached or courierId is no longer the same String object
        // as the cached id; assigning a new string to courierId forces a fresh load on the next
        // call.
        if (courierIdLoaded == null || courierIdLoaded != __key) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            CourierBeanDao targetDao = daoSession.getCourierBeanDao();
            CourierBean courierNew = targetDao.load(__key);

            // Object and key are written together under the instance lock, while the database read
            // above stays outside it.
            synchronized (this) {
                courier = courierNew;
                courierIdLoaded = __key;
            }
        }
        return courier;
    }
}

/*
 * Links an entity id to its order and TrackingV2 rows, both looked up by entityId through the
 * attached greenDAO session. Each getter loads its target on demand and caches it together with
 * the key it used, so later calls skip the database while the key stays the same. daoSession must
 * be set before either getter runs, or the getter throws DaoException.
 */
package app.tracking.model;

import app.courier.model.OrderBean;
import app.shipping.bean.TrackingV2;

import com.normebex.framework.greendao.beans.dao.DaoSession;
import com.normebex.framework.greendao.beans.dao.OrderBeanDao;
import com.normebex.framework.greendao.beans.dao.TrackingV2BeanDao;

import org.greenrobot.greendao.DaoException;

public class TrackingEntity {

    public String entityId;

    public String feedId;

    public OrderBean order;

    public TrackingV2 trackingV2;

    public TrackingEntity(String entityId, String feedId) {
        this.entityId = entityId;
        this.feedId = feedId;
    }

    public TrackingEntity() {
    }

    /**
     * Key the cached order was loaded with; null until the first getOrder call.
     */
    public transient String orderId;

    public transient String trackingV2Id;

    /**
     * To-one relationship, resolved on first access.
     */
    public OrderBean getOrder() {
        String __key = this.entityId;
        // Reload when no key is cached or the cached key is not the very same String object as
        // entityId, since != compares references.
        if (orderId == null || orderId != __key) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            OrderBeanDao targetDao = daoSession.getOrderBeanDao();
            OrderBean orderNew = targetDao.load(__key);

            // The load runs outside the lock; only the object and its key are swapped in together,
            // so a reader synchronized on this never sees one without the other.
            synchronized (this) {
                order = orderNew;
                orderId = __key;
            }
        }
        return order;
    }

    /**
     * To-one relationship, resolved on first access.
     */
    public TrackingV2 getTrackingV2() {
        String __key = this.entityId;
        if (trackingV2Id == null || trackingV2Id != __key) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            TrackingV2BeanDao targetDao = daoSession.getTrackingV2BeanDao();
            TrackingV2 trackingV2New = targetDao.load(__key);

            synchronized (this) {
                trackingV2 = trackingV2New;
                trackingV2Id = __key;
            }
        }
        return trackingV2;
    }

    /**
     * Must be set before getOrder or getTrackingV2; transient keeps it out of Java serialization.
     */
    public transient DaoSession daoSession;
}

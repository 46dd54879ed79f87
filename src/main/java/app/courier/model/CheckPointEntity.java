package app.courier.model;

import app.tracking.model.GeoInfo;

import com.normebex.framework.greendao.beans.dao.DaoSession;

import org.greenrobot.greendao.DaoException;

/**
 * Row of the CHECK_POINTS_BEAN table (written from CheckPointsBeanDao).
 */
public class CheckPointEntity {

    public String id;
    public String trackingId;
    public String slug;
    public String city;
    public String location;
    public String countryName;
    public String message;
    public String countryIso3;
    public String tag;
    public String subTag;
    public String checkpointTime;
    public String state;
    public String zip;
    public int deliveryTime;
    public boolean isStoppedUpdate;

    public CheckPointEntity(String id,
            String trackingId,
            String slug,
            String city,
            String location,
            String countryName,
            String message,
            String countryIso3,
            String tag,
            String subTag,
            String checkpointTime,
            String state,
            String zip,
            int deliveryTime,
            boolean isStoppedUpdate) {
        this.id = id;
        this.trackingId = trackingId;
        this.slug = slug;
        this.city = city;
        this.location = location;
        this.countryName = countryName;
        this.message = message;
        this.countryIso3 = countryIso3;
        this.tag = tag;
        this.subTag = subTag;
        this.checkpointTime = checkpointTime;
        this.state = state;
        this.zip = zip;
        this.deliveryTime = deliveryTime;
        this.isStoppedUpdate = isStoppedUpdate;
    }

    public CheckPointEntity() {
    }

    /** Set by CheckPointsBeanDao when the check point is loaded or stored. */
    public transient DaoSession daoSession;

    /** Key of geoInfo in GEO_BEAN: the check point's own id. */
    public String geoId;

    /** Location of this check point, if the server sent one. */
    public GeoInfo geoInfo;

    /** Loads geoInfo from GEO_BEAN by this check point's id. */
    public void load() {
        if (daoSession == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        GeoInfo geo = daoSession.getGeoBeanDao().load(id);
        synchronized (this) {
            geoInfo = geo;
            geoId = id;
        }
    }
}

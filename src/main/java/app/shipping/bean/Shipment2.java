/*
 * Shipment record whose courier, origin city and destination city are stored as ids and loaded
 * from an attached DaoSession the first time a getter needs them. Each relation pairs a persisted
 * id with a transient cache key; a getter loads only when that key no longer matches the id, and
 * each setter writes the object, the id and the key together under the instance lock so the three
 * stay in step. A getter that must load throws DaoException when daoSession is null.
 */
package app.shipping.bean;

import app.courier.model.CourierBean;

import com.normebex.framework.greendao.beans.dao.DaoSession;

import org.greenrobot.greendao.DaoException;

/**
 * Shipment
 */
public class Shipment2 {

    /**
     * Empty only for the no-argument constructor; the full constructor may store null.
     */
    public String shipmentId = "";
    public String trackingNumber;
    public String title;

    /**
     * Used to resolve {@link #courier} when requested.
     */
    public transient String courierCacheKey;
    /**
     * Local courier information that shipping uses, resolved on demand.
     */
    public CourierBean courier;
    public String courierId;
    /**
     * Used to resolve {@link #originInfo} when requested.
     */
    public transient String originCacheKey;
    /**
     * Local courier information of the origin.
     */
    public CourierInfo originInfo;
    public String originKey;
    public String status;
    public String statusDate;
    public String updatedAt;
    public String language;

    /**
     * Used to resolve {@link #originCity} when requested.
     */
    public transient Long originCityCacheId;
    /**
     * Local origin city, resolved on demand.
     */
    public ShipAddress originCity;
    public Long originCityId;

    /**
     * Used to resolve {@link #destinationCity} when requested.
     */
    public transient Long destinationCityCacheId;
    /**
     * Local destination city, resolved on demand.
     */
    public ShipAddress destinationCity;
    public Long destinationCityId;

    public String weight;
    public String dimensions;
    public String volume;
    public String currency;
    public String priceText;
    public String paymentMethod;
    public String serviceName;
    public String serviceCode;
    public Float rating;
    public String notes;
    public Integer quantity;
    public Integer packageCount;
    public Integer parcelCount;

    /**
     * Must be attached before any getter needs to load. Being transient, it and the cache keys are
     * left out of serialization, so a deserialized copy needs a session again before its relations
     * can load.
     */
    public transient DaoSession daoSession;

    public Shipment2(String shipmentId, String trackingNumber, String title,
                     String courierId, String originKey, String status, String statusDate,
                     String updatedAt, String language, Long originCityId, Long destinationCityId,
                     String weight, String dimensions, String volume, String currency, String priceText,
                     String paymentMethod, String serviceName, String serviceCode, Float rating,
                     String notes, Integer quantity, Integer packageCount, Integer parcelCount) {
        this.shipmentId = shipmentId;
        this.trackingNumber = trackingNumber;
        this.title = title;
        this.courierId = courierId;
        this.originKey = originKey;
        this.status = status;
        this.statusDate = statusDate;
        this.updatedAt = updatedAt;
        this.language = language;
        this.originCityId = originCityId;
        this.destinationCityId = destinationCityId;
        this.weight = weight;
        this.dimensions = dimensions;
        this.volume = volume;
        this.currency = currency;
        this.priceText = priceText;
        this.paymentMethod = paymentMethod;
        this.serviceName = serviceName;
        this.serviceCode = serviceCode;
        this.rating = rating;
        this.notes = notes;
        this.quantity = quantity;
        this.packageCount = packageCount;
        this.parcelCount = parcelCount;
    }

    /**
     * To-one relationship, resolved on first access.
     */
    public CourierBean getCourier() {
        // Loads when no key is cached or courierCacheKey no longer holds courierId. With courierId
        // null the cache key stays null after the load, so every call goes back to the session.
        String __key = courierId;
        if (courierCacheKey == null || courierCacheKey != __key) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            // The load runs outside the lock and only the write of bean and key is synchronized,
            // so two threads may both load and the later write is the one kept.
            CourierBean courierNew = daoSession.getCourierBeanDao().load(__key);
            synchronized (this) {
                courier = courierNew;
                courierCacheKey = __key;
            }
        }
        return courier;
    }

    /**
     * To-one relationship, resolved on first access.
     */
    public ShipAddress getOriginCity() {
        // Compares the Long ids with equals, so a cache id equal in value counts as a hit. A null
        // originCityId never fills the cache, so each call loads again.
        Long cityId = originCityId;
        if (originCityCacheId == null || !originCityCacheId.equals(cityId)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            // Same DAO as getDestinationCity, so both ends are ShipAddress rows looked up by id.
            ShipAddress addressNew = daoSession.getShipCityBeanDao().load(cityId);
            synchronized (this) {
                originCity = addressNew;
                originCityCacheId = cityId;
            }
        }
        return originCity;
    }

    /**
     * To-one relationship, resolved on first access.
     */
    public ShipAddress getDestinationCity() {
        // Same caching as getOriginCity, keyed by destinationCityId and its own cache id.
        Long cityId = destinationCityId;
        if (destinationCityCacheId == null || !destinationCityCacheId.equals(cityId)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            ShipAddress addressNew = daoSession.getShipCityBeanDao().load(cityId);
            synchronized (this) {
                destinationCity = addressNew;
                destinationCityCacheId = cityId;
            }
        }
        return destinationCity;
    }

    /**
     * called by internal mechanisms, do not call yourself.
     */
    public void setCourier(CourierBean courier) {
        // Sets courierId from the bean's slug and the cache key to that same id, so the next
        // getCourier returns this bean without loading. Passing null clears id and key, so the
        // next getCourier goes back to the session.
        synchronized (this) {
            this.courier = courier;
            courierId = courier == null ? null : courier.slug;
            courierCacheKey = courierId;
        }
    }

    /**
     * called by internal mechanisms, do not call yourself.
     */
    public void setOriginCity(ShipAddress originCity) {
        synchronized (this) {
            this.originCity = originCity;
            // The id follows the address's own id; a ShipAddress with a null id, such as one
            // copyFromCityData created from a null dest, leaves originCityId null and the next
            // getOriginCity loads again.
            originCityId = originCity == null ? null : originCity.id;
            originCityCacheId = originCityId;
        }
    }

    /**
     * Keeps originKey and originCacheKey equal to the info's courierCode, or both null when info
     * is null.
     */
    public void setOriginInfo(CourierInfo info) {
        synchronized (this) {
            originInfo = info;
            originKey = info == null ? null : info.courierCode;
            originCacheKey = originKey;
        }
    }

    /**
     * called by internal mechanisms, do not call yourself.
     */
    public void setDestinationCity(ShipAddress destinationCity) {
        synchronized (this) {
            this.destinationCity = destinationCity;
            destinationCityId = destinationCity == null ? null : destinationCity.id;
            destinationCityCacheId = destinationCityId;
        }
    }

    public Shipment2() {}
}

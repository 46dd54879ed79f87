/*
 * Builds a greenDAO database session that owns one data-access object per stored entity type and
 * hands each one out through a getter. The constructor clones each shared DAO configuration, gives
 * the copy an identity scope of the requested type, wraps it in its DAO together with a reference
 * back to this session, and then registers each DAO under an entity class with the base session.
 * Callers either use a getter to reach a specific DAO, or use the base session's generic entity
 * methods, which find the DAO by the entity object's class. clear() empties the entity cache of
 * each configuration without touching the database.
 */
package com.normebex.framework.greendao.beans.dao;

import app.courier.model.BrandBean;
import app.courier.model.CheckPointEntity;
import app.courier.model.IdLabel;
import app.courier.model.StringPair;
import app.courier.model.CourierBean;
import app.courier.model.NotificationBean;
import app.courier.model.OldCheckPointBean;
import app.courier.model.OldCourier;
import app.courier.model.TrackingBean;
import app.courier.model.OrderBean;
import app.courier.model.OrderProductBean;
import app.courier.model.TrackingTag;
import app.courier.model.OldTrackingRecord;
import app.courier.model.ShipmentItemBean;
import app.shipping.settings.Preference;
import app.shipping.tracking.TrackingSummary;
import app.shipping.tracking.TrackingNote;
import app.shipping.entity.TrackingItem;
import app.shipping.bean.AdditionalFieldsBean;
import app.shipping.bean.Review;
import app.shipping.bean.ShipAddress;
import app.shipping.bean.CourierInfo;
import app.shipping.bean.Shipment2;
import app.shipping.bean.ShipmentLink;
import app.shipping.bean.TrackingV2;
import app.shipping.bean.Location;
import app.shipping.bean.TransitTime;
import app.tracking.model.EtaInfo;
import app.tracking.model.GeoInfo;
import app.tracking.model.TrackingDetailExtra;
import app.tracking.model.TrackingEntity;
import app.tracking.model.TrackingRecord;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Holds 32 configuration fields and 32 DAO fields in matching pairs. Each DAO is built from the
 * configuration field of the same name and registered under exactly one entity class, and no
 * entity class is registered twice.
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * These are per-session copies of the DAO configurations. Each holds its table's metadata and,
     * after initIdentityScope, the cache of entities loaded through this session. Each copy is
     * used only by the DAO of the matching name below and by clear().
     */
    private final DaoConfig additionalFieldsBeanDaoConfig;
    private final DaoConfig brandBeanDaoConfig;
    private final DaoConfig checkPointsBeanDaoConfig;
    private final DaoConfig clipboardHistoryBeanDaoConfig;
    private final DaoConfig countryBeanDaoConfig;
    private final DaoConfig courierBeanDaoConfig;
    private final DaoConfig emailBeanDaoConfig;
    private final DaoConfig etaBeanDaoConfig;
    private final DaoConfig feedBeanDaoConfig;
    private final DaoConfig geoBeanDaoConfig;
    private final DaoConfig notificationBeanDaoConfig;
    private final DaoConfig oldCheckPointBeanDaoConfig;
    private final DaoConfig oldCourierBeanDaoConfig;
    private final DaoConfig oldV4TrackingBeanDaoConfig;
    private final DaoConfig orderBeanDaoConfig;
    private final DaoConfig orderProductBeanDaoConfig;
    private final DaoConfig reviewBeanDaoConfig;
    private final DaoConfig shareBeanDaoConfig;
    private final DaoConfig shipCityBeanDaoConfig;
    private final DaoConfig shipPaymentBeanDaoConfig;
    private final DaoConfig shipmentBeanDaoConfig;
    private final DaoConfig shipmentDetailBeanDaoConfig;
    private final DaoConfig shipmentItemBeanDaoConfig;
    private final DaoConfig shippingItemsBeanDaoConfig;
    private final DaoConfig supportEmailTypesBeanDaoConfig;
    private final DaoConfig trackingDetailExtraBeanDaoConfig;
    private final DaoConfig trackingDetailV2BeanDaoConfig;
    private final DaoConfig trackingExtraInfoBeanDaoConfig;
    private final DaoConfig trackingV2BeanDaoConfig;
    private final DaoConfig transitAddressBeanDaoConfig;
    private final DaoConfig transitTimeBeanDaoConfig;
    private final DaoConfig webSiteTrackingBeanDaoConfig;

    /**
     * Each DAO is created once in the constructor and is final, so its getter returns the same
     * instance for the whole life of the session.
     */
    private final AdditionalFieldsBeanDao additionalFieldsBeanDao;
    private final BrandBeanDao brandBeanDao;
    private final CheckPointsBeanDao checkPointsBeanDao;
    private final ClipboardHistoryBeanDao clipboardHistoryBeanDao;
    private final CountryBeanDao countryBeanDao;
    private final CourierBeanDao courierBeanDao;
    private final EmailBeanDao emailBeanDao;
    private final EtaBeanDao etaBeanDao;
    private final FeedBeanDao feedBeanDao;
    private final GeoBeanDao geoBeanDao;
    private final NotificationBeanDao notificationBeanDao;
    private final OldCheckPointBeanDao oldCheckPointBeanDao;
    private final OldCourierBeanDao oldCourierBeanDao;
    private final OldV4TrackingBeanDao oldV4TrackingBeanDao;
    private final OrderBeanDao orderBeanDao;
    private final OrderProductBeanDao orderProductBeanDao;
    private final ReviewBeanDao reviewBeanDao;
    private final ShareBeanDao shareBeanDao;
    private final ShipCityBeanDao shipCityBeanDao;
    private final ShipPaymentBeanDao shipPaymentBeanDao;
    private final ShipmentBeanDao shipmentBeanDao;
    private final ShipmentDetailBeanDao shipmentDetailBeanDao;
    private final ShipmentItemBeanDao shipmentItemBeanDao;
    private final ShippingItemsBeanDao shippingItemsBeanDao;
    private final SupportEmailTypesBeanDao supportEmailTypesBeanDao;
    private final TrackingDetailExtraBeanDao trackingDetailExtraBeanDao;
    private final TrackingDetailV2BeanDao trackingDetailV2BeanDao;
    private final TrackingExtraInfoBeanDao trackingExtraInfoBeanDao;
    private final TrackingV2BeanDao trackingV2BeanDao;
    private final TransitAddressBeanDao transitAddressBeanDao;
    private final TransitTimeBeanDao transitTimeBeanDao;
    private final WebSiteTrackingBeanDao webSiteTrackingBeanDao;

    /**
     * daoConfigMap must hold an entry for every DAO class read below. A missing entry makes get
     * return null, and the clone call then throws NullPointerException, which aborts creation of
     * the session. type is applied to every configuration, so all 32 tables share one caching
     * policy.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>,
            DaoConfig> daoConfigMap) {
        // The base session keeps the database for its transactions and for the generic insert,
        // update, delete and load calls that are routed to the registered DAOs.
        super(db);

        // Cloning gives this session its own configuration object. The identity scope set up next
        // therefore belongs to this copy rather than to the map's entry, which other sessions
        // built from the same map also start from.
        brandBeanDaoConfig = daoConfigMap.get(BrandBeanDao.class).clone();
        // With IdentityScopeType.Session, loading the same key twice through this DAO returns the
        // same Java object from the cache. With IdentityScopeType.None, no cache is kept and each
        // load builds a new object.
        brandBeanDaoConfig.initIdentityScope(type);

        checkPointsBeanDaoConfig = daoConfigMap.get(CheckPointsBeanDao.class).clone();
        checkPointsBeanDaoConfig.initIdentityScope(type);

        clipboardHistoryBeanDaoConfig = daoConfigMap.get(ClipboardHistoryBeanDao.class).clone();
        clipboardHistoryBeanDaoConfig.initIdentityScope(type);

        countryBeanDaoConfig = daoConfigMap.get(CountryBeanDao.class).clone();
        countryBeanDaoConfig.initIdentityScope(type);

        courierBeanDaoConfig = daoConfigMap.get(CourierBeanDao.class).clone();
        courierBeanDaoConfig.initIdentityScope(type);

        notificationBeanDaoConfig = daoConfigMap.get(NotificationBeanDao.class).clone();
        notificationBeanDaoConfig.initIdentityScope(type);

        oldCheckPointBeanDaoConfig = daoConfigMap.get(OldCheckPointBeanDao.class).clone();
        oldCheckPointBeanDaoConfig.initIdentityScope(type);

        oldCourierBeanDaoConfig = daoConfigMap.get(OldCourierBeanDao.class).clone();
        oldCourierBeanDaoConfig.initIdentityScope(type);

        oldV4TrackingBeanDaoConfig = daoConfigMap.get(OldV4TrackingBeanDao.class).clone();
        oldV4TrackingBeanDaoConfig.initIdentityScope(type);

        orderBeanDaoConfig = daoConfigMap.get(OrderBeanDao.class).clone();
        orderBeanDaoConfig.initIdentityScope(type);

        orderProductBeanDaoConfig = daoConfigMap.get(OrderProductBeanDao.class).clone();
        orderProductBeanDaoConfig.initIdentityScope(type);

        shareBeanDaoConfig = daoConfigMap.get(ShareBeanDao.class).clone();
        shareBeanDaoConfig.initIdentityScope(type);

        shipmentDetailBeanDaoConfig = daoConfigMap.get(ShipmentDetailBeanDao.class).clone();
        shipmentDetailBeanDaoConfig.initIdentityScope(type);

        shipmentItemBeanDaoConfig = daoConfigMap.get(ShipmentItemBeanDao.class).clone();
        shipmentItemBeanDaoConfig.initIdentityScope(type);

        trackingExtraInfoBeanDaoConfig = daoConfigMap.get(TrackingExtraInfoBeanDao.class).clone();
        trackingExtraInfoBeanDaoConfig.initIdentityScope(type);

        emailBeanDaoConfig = daoConfigMap.get(EmailBeanDao.class).clone();
        emailBeanDaoConfig.initIdentityScope(type);

        supportEmailTypesBeanDaoConfig = daoConfigMap.get(SupportEmailTypesBeanDao.class).clone();
        supportEmailTypesBeanDaoConfig.initIdentityScope(type);

        feedBeanDaoConfig = daoConfigMap.get(FeedBeanDao.class).clone();
        feedBeanDaoConfig.initIdentityScope(type);

        // These blocks run in a different order from the field declarations. The order among them
        // does not matter because each configuration is independent, but every block must finish
        // before the DAOs are built further down.
        additionalFieldsBeanDaoConfig = daoConfigMap.get(AdditionalFieldsBeanDao.class).clone();
        additionalFieldsBeanDaoConfig.initIdentityScope(type);

        reviewBeanDaoConfig = daoConfigMap.get(ReviewBeanDao.class).clone();
        reviewBeanDaoConfig.initIdentityScope(type);

        shipCityBeanDaoConfig = daoConfigMap.get(ShipCityBeanDao.class).clone();
        shipCityBeanDaoConfig.initIdentityScope(type);

        shipPaymentBeanDaoConfig = daoConfigMap.get(ShipPaymentBeanDao.class).clone();
        shipPaymentBeanDaoConfig.initIdentityScope(type);

        shipmentBeanDaoConfig = daoConfigMap.get(ShipmentBeanDao.class).clone();
        shipmentBeanDaoConfig.initIdentityScope(type);

        shippingItemsBeanDaoConfig = daoConfigMap.get(ShippingItemsBeanDao.class).clone();
        shippingItemsBeanDaoConfig.initIdentityScope(type);

        trackingV2BeanDaoConfig = daoConfigMap.get(TrackingV2BeanDao.class).clone();
        trackingV2BeanDaoConfig.initIdentityScope(type);

        transitAddressBeanDaoConfig = daoConfigMap.get(TransitAddressBeanDao.class).clone();
        transitAddressBeanDaoConfig.initIdentityScope(type);

        transitTimeBeanDaoConfig = daoConfigMap.get(TransitTimeBeanDao.class).clone();
        transitTimeBeanDaoConfig.initIdentityScope(type);

        etaBeanDaoConfig = daoConfigMap.get(EtaBeanDao.class).clone();
        etaBeanDaoConfig.initIdentityScope(type);

        geoBeanDaoConfig = daoConfigMap.get(GeoBeanDao.class).clone();
        geoBeanDaoConfig.initIdentityScope(type);

        // This block follows the same clone-then-scope pattern as the others and is only wrapped
        // across two lines.
        trackingDetailExtraBeanDaoConfig = daoConfigMap.get(TrackingDetailExtraBeanDao.class)
                .clone();
        trackingDetailExtraBeanDaoConfig.initIdentityScope(type);

        trackingDetailV2BeanDaoConfig = daoConfigMap.get(TrackingDetailV2BeanDao.class).clone();
        trackingDetailV2BeanDaoConfig.initIdentityScope(type);

        webSiteTrackingBeanDaoConfig = daoConfigMap.get(WebSiteTrackingBeanDao.class).clone();
        webSiteTrackingBeanDaoConfig.initIdentityScope(type);

        // DAOs are built only after every configuration has its identity scope, because each DAO
        // takes its configuration as it stands at construction. Passing this lets a DAO reach the
        // session. When an early DAO here is constructed, the DAO fields assigned later are still
        // null, so a DAO constructor must not rely on this session's getters.
        brandBeanDao = new BrandBeanDao(brandBeanDaoConfig, this);
        checkPointsBeanDao = new CheckPointsBeanDao(checkPointsBeanDaoConfig, this);
        clipboardHistoryBeanDao = new ClipboardHistoryBeanDao(clipboardHistoryBeanDaoConfig, this);
        countryBeanDao = new CountryBeanDao(countryBeanDaoConfig, this);
        courierBeanDao = new CourierBeanDao(courierBeanDaoConfig, this);
        notificationBeanDao = new NotificationBeanDao(notificationBeanDaoConfig, this);
        oldCheckPointBeanDao = new OldCheckPointBeanDao(oldCheckPointBeanDaoConfig, this);
        oldCourierBeanDao = new OldCourierBeanDao(oldCourierBeanDaoConfig, this);
        oldV4TrackingBeanDao = new OldV4TrackingBeanDao(oldV4TrackingBeanDaoConfig, this);
        orderBeanDao = new OrderBeanDao(orderBeanDaoConfig, this);
        orderProductBeanDao = new OrderProductBeanDao(orderProductBeanDaoConfig, this);
        shareBeanDao = new ShareBeanDao(shareBeanDaoConfig, this);
        shipmentDetailBeanDao = new ShipmentDetailBeanDao(shipmentDetailBeanDaoConfig, this);
        shipmentItemBeanDao = new ShipmentItemBeanDao(shipmentItemBeanDaoConfig, this);
        // The DAO built from trackingExtraInfoBeanDaoConfig is later registered for Preference
        // objects.
        trackingExtraInfoBeanDao = new TrackingExtraInfoBeanDao(trackingExtraInfoBeanDaoConfig,
                this);
        emailBeanDao = new EmailBeanDao(emailBeanDaoConfig, this);
        supportEmailTypesBeanDao = new SupportEmailTypesBeanDao(supportEmailTypesBeanDaoConfig,
                this);
        feedBeanDao = new FeedBeanDao(feedBeanDaoConfig, this);
        additionalFieldsBeanDao = new AdditionalFieldsBeanDao(additionalFieldsBeanDaoConfig, this);
        reviewBeanDao = new ReviewBeanDao(reviewBeanDaoConfig, this);
        shipCityBeanDao = new ShipCityBeanDao(shipCityBeanDaoConfig, this);
        shipPaymentBeanDao = new ShipPaymentBeanDao(shipPaymentBeanDaoConfig, this);
        shipmentBeanDao = new ShipmentBeanDao(shipmentBeanDaoConfig, this);
        shippingItemsBeanDao = new ShippingItemsBeanDao(shippingItemsBeanDaoConfig, this);
        trackingV2BeanDao = new TrackingV2BeanDao(trackingV2BeanDaoConfig, this);
        transitAddressBeanDao = new TransitAddressBeanDao(transitAddressBeanDaoConfig, this);
        transitTimeBeanDao = new TransitTimeBeanDao(transitTimeBeanDaoConfig, this);
        etaBeanDao = new EtaBeanDao(etaBeanDaoConfig, this);
        geoBeanDao = new GeoBeanDao(geoBeanDaoConfig, this);
        trackingDetailExtraBeanDao = new TrackingDetailExtraBeanDao(trackingDetailExtraBeanDaoConfig,
                this);
        trackingDetailV2BeanDao = new TrackingDetailV2BeanDao(trackingDetailV2BeanDaoConfig, this);
        webSiteTrackingBeanDao = new WebSiteTrackingBeanDao(webSiteTrackingBeanDaoConfig, this);

        // registerDao records the pairing of entity class and DAO in the base session. Generic
        // calls such as insert(entity) find the DAO by the object's class, so the class listed
        // here is the one that decides routing, whatever the DAO's name. For example, an IdLabel
        // object is stored through clipboardHistoryBeanDao.
        registerDao(BrandBean.class, brandBeanDao);
        registerDao(CheckPointEntity.class, checkPointsBeanDao);
        registerDao(IdLabel.class, clipboardHistoryBeanDao);
        registerDao(StringPair.class, countryBeanDao);
        registerDao(CourierBean.class, courierBeanDao);
        registerDao(NotificationBean.class, notificationBeanDao);
        registerDao(OldCheckPointBean.class, oldCheckPointBeanDao);
        registerDao(OldCourier.class, oldCourierBeanDao);
        // TrackingBean objects go to oldV4TrackingBeanDao. A new entity needs a configuration, a
        // DAO and a registration here. Without the registration, its getter still works, but
        // generic calls for that class find no DAO.
        registerDao(TrackingBean.class, oldV4TrackingBeanDao);
        registerDao(OrderBean.class, orderBeanDao);
        registerDao(OrderProductBean.class, orderProductBeanDao);
        registerDao(TrackingTag.class, shareBeanDao);
        registerDao(OldTrackingRecord.class, shipmentDetailBeanDao);
        registerDao(ShipmentItemBean.class, shipmentItemBeanDao);
        // Preference objects are routed to trackingExtraInfoBeanDao, and TrackingSummary objects
        // to emailBeanDao.
        registerDao(Preference.class, trackingExtraInfoBeanDao);
        registerDao(TrackingSummary.class, emailBeanDao);
        registerDao(TrackingNote.class, supportEmailTypesBeanDao);
        registerDao(TrackingItem.class, feedBeanDao);
        registerDao(AdditionalFieldsBean.class, additionalFieldsBeanDao);
        registerDao(Review.class, reviewBeanDao);
        // ShipAddress objects go to shipCityBeanDao, and CourierInfo objects go to
        // shipPaymentBeanDao on the next line.
        registerDao(ShipAddress.class, shipCityBeanDao);
        registerDao(CourierInfo.class, shipPaymentBeanDao);
        registerDao(Shipment2.class, shipmentBeanDao);
        registerDao(ShipmentLink.class, shippingItemsBeanDao);
        registerDao(TrackingV2.class, trackingV2BeanDao);
        registerDao(Location.class, transitAddressBeanDao);
        registerDao(TransitTime.class, transitTimeBeanDao);
        registerDao(EtaInfo.class, etaBeanDao);
        registerDao(GeoInfo.class, geoBeanDao);
        registerDao(TrackingDetailExtra.class, trackingDetailExtraBeanDao);
        // TrackingEntity objects are handled by trackingDetailV2BeanDao, and TrackingRecord
        // objects by webSiteTrackingBeanDao.
        registerDao(TrackingEntity.class, trackingDetailV2BeanDao);
        registerDao(TrackingRecord.class, webSiteTrackingBeanDao);
    }

    /**
     * Empties the identity-scope cache of each of the 32 configurations, so the next load of any
     * key reads the row from the database again. Stored rows are not changed. Objects that callers
     * already hold stay usable, but a later load of the same key can return a different instance.
     * A configuration added to this class must also be cleared here, or its cache survives this
     * call.
     */
    public void clear() {
        brandBeanDaoConfig.clearIdentityScope();
        checkPointsBeanDaoConfig.clearIdentityScope();
        clipboardHistoryBeanDaoConfig.clearIdentityScope();
        countryBeanDaoConfig.clearIdentityScope();
        courierBeanDaoConfig.clearIdentityScope();
        notificationBeanDaoConfig.clearIdentityScope();
        oldCheckPointBeanDaoConfig.clearIdentityScope();
        oldCourierBeanDaoConfig.clearIdentityScope();
        oldV4TrackingBeanDaoConfig.clearIdentityScope();
        orderBeanDaoConfig.clearIdentityScope();
        orderProductBeanDaoConfig.clearIdentityScope();
        shareBeanDaoConfig.clearIdentityScope();
        shipmentDetailBeanDaoConfig.clearIdentityScope();
        shipmentItemBeanDaoConfig.clearIdentityScope();
        trackingExtraInfoBeanDaoConfig.clearIdentityScope();
        emailBeanDaoConfig.clearIdentityScope();
        supportEmailTypesBeanDaoConfig.clearIdentityScope();
        feedBeanDaoConfig.clearIdentityScope();
        additionalFieldsBeanDaoConfig.clearIdentityScope();
        reviewBeanDaoConfig.clearIdentityScope();
        shipCityBeanDaoConfig.clearIdentityScope();
        shipPaymentBeanDaoConfig.clearIdentityScope();
        shipmentBeanDaoConfig.clearIdentityScope();
        shippingItemsBeanDaoConfig.clearIdentityScope();
        trackingV2BeanDaoConfig.clearIdentityScope();
        transitAddressBeanDaoConfig.clearIdentityScope();
        transitTimeBeanDaoConfig.clearIdentityScope();
        etaBeanDaoConfig.clearIdentityScope();
        geoBeanDaoConfig.clearIdentityScope();
        trackingDetailExtraBeanDaoConfig.clearIdentityScope();
        trackingDetailV2BeanDaoConfig.clearIdentityScope();
        webSiteTrackingBeanDaoConfig.clearIdentityScope();
    }

    /**
     * Returns the DAO registered for AdditionalFieldsBean, built in the constructor and never
     * reassigned afterwards.
     */
    public AdditionalFieldsBeanDao getAdditionalFieldsBeanDao() {
        return additionalFieldsBeanDao;
    }

    public BrandBeanDao getBrandBeanDao() {
        return brandBeanDao;
    }

    public CheckPointsBeanDao getCheckPointsBeanDao() {
        return checkPointsBeanDao;
    }

    /**
     * Returns the DAO that generic session calls use for IdLabel objects.
     */
    public ClipboardHistoryBeanDao getClipboardHistoryBeanDao() {
        return clipboardHistoryBeanDao;
    }

    /**
     * Returns the DAO that generic session calls use for StringPair objects.
     */
    public CountryBeanDao getCountryBeanDao() {
        return countryBeanDao;
    }

    public CourierBeanDao getCourierBeanDao() {
        return courierBeanDao;
    }

    /**
     * Returns the DAO that generic session calls use for TrackingSummary objects.
     */
    public EmailBeanDao getEmailBeanDao() {
        return emailBeanDao;
    }

    public EtaBeanDao getEtaBeanDao() {
        return etaBeanDao;
    }

    /**
     * Returns the DAO that generic session calls use for TrackingItem objects.
     */
    public FeedBeanDao getFeedBeanDao() {
        return feedBeanDao;
    }

    public GeoBeanDao getGeoBeanDao() {
        return geoBeanDao;
    }

    public NotificationBeanDao getNotificationBeanDao() {
        return notificationBeanDao;
    }

    public OldCheckPointBeanDao getOldCheckPointBeanDao() {
        return oldCheckPointBeanDao;
    }

    public OldCourierBeanDao getOldCourierBeanDao() {
        return oldCourierBeanDao;
    }

    /**
     * Returns the DAO that generic session calls use for TrackingBean objects.
     */
    public OldV4TrackingBeanDao getOldV4TrackingBeanDao() {
        return oldV4TrackingBeanDao;
    }

    public OrderBeanDao getOrderBeanDao() {
        return orderBeanDao;
    }

    public OrderProductBeanDao getOrderProductBeanDao() {
        return orderProductBeanDao;
    }

    public ReviewBeanDao getReviewBeanDao() {
        return reviewBeanDao;
    }

    /**
     * Returns the DAO that generic session calls use for TrackingTag objects.
     */
    public ShareBeanDao getShareBeanDao() {
        return shareBeanDao;
    }

    /**
     * Returns the DAO that generic session calls use for ShipAddress objects.
     */
    public ShipCityBeanDao getShipCityBeanDao() {
        return shipCityBeanDao;
    }

    /**
     * Returns the DAO that generic session calls use for CourierInfo objects.
     */
    public ShipPaymentBeanDao getShipPaymentBeanDao() {
        return shipPaymentBeanDao;
    }

    public ShipmentBeanDao getShipmentBeanDao() {
        return shipmentBeanDao;
    }

    /**
     * Returns the DAO that generic session calls use for OldTrackingRecord objects.
     */
    public ShipmentDetailBeanDao getShipmentDetailBeanDao() {
        return shipmentDetailBeanDao;
    }

    public ShipmentItemBeanDao getShipmentItemBeanDao() {
        return shipmentItemBeanDao;
    }

    /**
     * Returns the DAO that generic session calls use for ShipmentLink objects.
     */
    public ShippingItemsBeanDao getShippingItemsBeanDao() {
        return shippingItemsBeanDao;
    }

    /**
     * Returns the DAO that generic session calls use for TrackingNote objects.
     */
    public SupportEmailTypesBeanDao getSupportEmailTypesBeanDao() {
        return supportEmailTypesBeanDao;
    }

    public TrackingDetailExtraBeanDao getTrackingDetailExtraBeanDao() {
        return trackingDetailExtraBeanDao;
    }

    /**
     * Returns the DAO that generic session calls use for TrackingEntity objects.
     */
    public TrackingDetailV2BeanDao getTrackingDetailV2BeanDao() {
        return trackingDetailV2BeanDao;
    }

    /**
     * Returns the DAO that generic session calls use for Preference objects.
     */
    public TrackingExtraInfoBeanDao getTrackingExtraInfoBeanDao() {
        return trackingExtraInfoBeanDao;
    }

    public TrackingV2BeanDao getTrackingV2BeanDao() {
        return trackingV2BeanDao;
    }

    /**
     * Returns the DAO that generic session calls use for Location objects.
     */
    public TransitAddressBeanDao getTransitAddressBeanDao() {
        return transitAddressBeanDao;
    }

    public TransitTimeBeanDao getTransitTimeBeanDao() {
        return transitTimeBeanDao;
    }

    /**
     * Returns the DAO that generic session calls use for TrackingRecord objects. Like every getter
     * here, it hands out the shared session instance, so its cache is the one that clear()
     * empties.
     */
    public WebSiteTrackingBeanDao getWebSiteTrackingBeanDao() {
        return webSiteTrackingBeanDao;
    }

}

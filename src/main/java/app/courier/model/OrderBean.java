/*
 * Holds one order as public fields and reaches its related rows through the DaoSession set on it.
 * getTrackings and getTrackingRecords query each time they are called and return fresh lists,
 * while load stores the order's products in orderProducts for later reads. All three go through
 * session(), which throws DaoException when no session is attached, so a bean built with either
 * constructor must get daoSession before these methods are used. The feed id is the key for every
 * lookup.
 */
package app.courier.model;

import app.shipping.bean.TrackingV2;
import app.tracking.model.TrackingRecord;

import com.normebex.framework.greendao.beans.dao.DaoSession;
import com.normebex.framework.greendao.beans.dao.WebSiteTrackingBeanDao;

import java.util.List;

import org.greenrobot.greendao.DaoException;

/**
 * Row of the ORDER_BEAN table (written from OrderBeanDao).
 */
public class OrderBean {

    /**
     * Every lookup below filters on this feed id, so it must be set before getTrackings,
     * getTrackingRecords or load is called.
     */
    public String feedId;
    public String orderId;
    public String orderNumber;
    public String orderUrl;
    public String totalPrice;
    public String currencySymbol;
    public String orderDatetime;
    public String shopName;
    public String shopUrl;
    public String shopPicUrl;
    public String createdAt8601;
    public String updatedAtIOS8601;
    public String source;
    public String shipMethod;
    public String expectedDateIOS8086;
    public String orderStatus;
    public String shopDomain;
    public String subtotalPrice;
    public String taxPrice;
    public String discountPrice;
    public String shippingPrice;
    /**
     * Boxed, unlike the prices, which are strings, so it may be null; unboxing a null into an int
     * would throw.
     */
    public Integer quantity;
    public String returnUrl;
    public String shipToPhone;
    public String shipToEmailAddress;
    public String shipToAddressCountry;
    public String shipToAddressCity;
    public String shipToAddressState;
    public String shipToAddressLocation;
    /**
     * A primitive, so the empty constructor leaves it false.
     */
    public boolean isOrderDelivered;

    public OrderBean(String feedId,
            String orderId,
            String orderNumber,
            String orderUrl,
            String totalPrice,
            String currencySymbol,
            String orderDatetime,
            String shopName,
            String shopUrl,
            String shopPicUrl,
            String createdAt8601,
            String updatedAtIOS8601,
            String source,
            String shipMethod,
            String expectedDateIOS8086,
            String orderStatus,
            String shopDomain,
            String subtotalPrice,
            String taxPrice,
            String discountPrice,
            String shippingPrice,
            Integer quantity,
            String returnUrl,
            String shipToPhone,
            String shipToEmailAddress,
            String shipToAddressCountry,
            String shipToAddressCity,
            String shipToAddressState,
            String shipToAddressLocation,
            boolean isOrderDelivered) {
        this.feedId = feedId;
        this.orderId = orderId;
        this.orderNumber = orderNumber;
        this.orderUrl = orderUrl;
        this.totalPrice = totalPrice;
        this.currencySymbol = currencySymbol;
        this.orderDatetime = orderDatetime;
        this.shopName = shopName;
        this.shopUrl = shopUrl;
        this.shopPicUrl = shopPicUrl;
        this.createdAt8601 = createdAt8601;
        this.updatedAtIOS8601 = updatedAtIOS8601;
        this.source = source;
        this.shipMethod = shipMethod;
        this.expectedDateIOS8086 = expectedDateIOS8086;
        this.orderStatus = orderStatus;
        this.shopDomain = shopDomain;
        this.subtotalPrice = subtotalPrice;
        this.taxPrice = taxPrice;
        this.discountPrice = discountPrice;
        this.shippingPrice = shippingPrice;
        this.quantity = quantity;
        this.returnUrl = returnUrl;
        this.shipToPhone = shipToPhone;
        this.shipToEmailAddress = shipToEmailAddress;
        this.shipToAddressCountry = shipToAddressCountry;
        this.shipToAddressCity = shipToAddressCity;
        this.shipToAddressState = shipToAddressState;
        this.shipToAddressLocation = shipToAddressLocation;
        this.isOrderDelivered = isOrderDelivered;
    }

    public OrderBean() {
    }

    /** Set by OrderBeanDao when the order is loaded or stored, so its lists can be loaded. */
    public transient DaoSession daoSession;

    /** Products of the order, keyed by the same feed id; filled by load(). */
    public List<OrderProductBean> orderProducts;

    /** The order's trackings (TRACKING_V2_BEAN rows of this feed). */
    public List<TrackingV2> getTrackings() {
        // Runs the query on every call with the current feedId and returns its list; nothing is
        // cached on the bean.
        return session().getTrackingV2BeanDao()._queryOrderBean_TrackingBeans(feedId);
    }

    /** The order's web-site trackings (WEB_SITE_TRACKING_BEAN rows of this feed). */
    public List<TrackingRecord> getTrackingRecords() {
        // Same pattern through a query builder: one FeedId equals condition, run by list() each
        // time the method is called.
        return session().getWebSiteTrackingBeanDao().queryBuilder()
                .where(WebSiteTrackingBeanDao.Properties.FeedId.eq(feedId)).list();
    }

    /** Loads the order's products into orderProducts. */
    public void load() {
        // The query runs before the lock is taken, so only the swap of the finished list happens
        // under the bean's monitor.
        List<OrderProductBean> products =
                session().getOrderProductBeanDao()._queryOrderBean_OrderProductBeans(feedId);
        synchronized (this) {
            // Each call replaces the list with a new query result; earlier contents are not
            // merged.
            orderProducts = products;
        }
    }

    private DaoSession session() {
        // Fails fast with DaoException when no session is set, so every caller above gets either a
        // non-null session or an exception.
        if (daoSession == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        return daoSession;
    }
}

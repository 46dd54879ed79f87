/*
 * Models one order as parsed by Gson from JSON, with nested shipping, product and tracking data.
 * Prices arrive as BigDecimal, but their getters hand back plain strings: an empty string for a
 * missing value and, for the total only, also for zero. Tracking data comes from two lists,
 * carrier trackings and website trackings. The first-entry helpers read index 0 of each list after
 * an emptiness check, and firstTrackingDataTrackingId merges both lists with the website entry
 * winning. The other accessors only read or replace fields, and fields whose keys are absent keep
 * their Java defaults.
 */
package com.normebex.framework.http.data.tracking.order;

import app.core2.AppUtils;
import app.util2.ViewUtils;
import com.google.gson.annotations.SerializedName;

import com.normebex.framework.http.data.tracking.detail.TrackingItemData;
import com.normebex.framework.http.data.tracking.detail.WebSiteTrackingData;

import java.math.BigDecimal;
import java.util.List;

public class OrderData {

    // order_id
    @SerializedName(value = "order_id")
    private String orderId;

    // order_status
    @SerializedName(value = "order_status")
    private String orderStatus;

    /**
     * Primitive, so an order without is_delivered reads as not delivered (false) rather than
     * unknown.
     */
    @SerializedName(value = "is_delivered")
    private boolean isOrderDelivered;

    // order_number
    @SerializedName("order_number")
    private String orderNumber;

    @SerializedName("order_url")
    private String orderUrl;

    // created_at
    @SerializedName("created_at")
    private String createdAt;

    // updated_at
    @SerializedName("updated_at")
    private String updatedAt;

    // order_time
    @SerializedName("order_datetime")
    private String orderDatetime;

    /**
     * Boxed Integer, so a missing quantity stays null, and callers that unbox it must check for
     * null first.
     */
    @SerializedName("quantity")
    private Integer quantity;

    // subtotal_price
    @SerializedName("subtotal_price")
    private BigDecimal subtotalPrice;

    // shipping_price
    @SerializedName("shipping_price")
    private BigDecimal shippingPrice;

    // tax_price
    @SerializedName("tax_price")
    private BigDecimal taxPrice;

    // discount_price
    @SerializedName("discount_price")
    private BigDecimal discountPrice;

    // total_price
    @SerializedName("total_price")
    private BigDecimal totalPrice;

    // currency
    @SerializedName("currency_symbol")
    private String currencySymbol;

    // shipping_method
    @SerializedName(value = "shipping_method")
    private String shipMethod;

    /**
     * Website-level tracking entries; the first one's id overrides the carrier id in
     * firstTrackingDataTrackingId.
     */
    @SerializedName(value = "website_trackings")
    private List<WebSiteTrackingData> mWebSiteTrackingDataList;

    @SerializedName(value = "trackings")
    private List<TrackingItemData> trackingItems;

    // return_url
    @SerializedName("return_url")
    private String returnUrl;

    /**
     * Held as the raw expected_date string, with no date parsing in this class.
     */
    @SerializedName(value = "expected_date")
    private String expectedDateIOS8086;

    /**
     * Filled from the order_scene key, not from a key named source.
     */
    @SerializedName(value = "order_scene")
    private String source;

    // shipping_address
    @SerializedName("ship_to")
    private ShipToData shipTo;

    @SerializedName("products")
    private List<OrderProductData> mOrderProductDataList;

    @SerializedName(value = "shop_name")
    private String shopName;

    @SerializedName(value = "shop_domain")
    private String shopDomain;

    @SerializedName(value = "shop_pic_url")
    private String shopPicUrl;

    @SerializedName(value = "shop_url")
    private String shopUrl;

    /**
     * Returns the first carrier tracking entry, or null when AppUtils.isCollectionEmpty reports
     * the list empty. The entry itself may also be null if the JSON array held a null.
     */
    public TrackingItemData firstTrackingData() {
        List<TrackingItemData> trackingItemDataList = getTrackingItems();
        if (AppUtils.isCollectionEmpty(trackingItemDataList)) {
            return null;
        }

        return trackingItemDataList.get(0);
    }

    /**
     * Builds the id in two passes, first from trackings[0] and then from website_trackings[0], so
     * the later pass wins. For example, carrier id "A" with website id "B" yields "B", and carrier
     * "A" with no website list yields "A".
     */
    public String firstTrackingDataTrackingId() {
        String trackingId = null;

        List<TrackingItemData> trackingItemDataList = getTrackingItems();
        if (!AppUtils.isCollectionEmpty(trackingItemDataList)) {
            TrackingItemData trackingItemData = trackingItemDataList.get(0);
            // Skips null elements, which Gson can place in a list when the JSON array holds null.
            if (trackingItemData != null) {
                trackingId = trackingItemData.getTrackingId();
            }
        }

        // The website tracking id, if present, takes precedence
        List<WebSiteTrackingData> webSiteTrackingDataList = getWebSiteTrackingDataList();
        // A non-null first website entry overwrites the carrier value even when its own id is
        // null, leaving only the fallback below to apply.
        if (!AppUtils.isCollectionEmpty(webSiteTrackingDataList)) {
            WebSiteTrackingData webSiteTrackingData = webSiteTrackingDataList.get(0);
            if (webSiteTrackingData != null) {
                trackingId = webSiteTrackingData.getTrackingId();
            }
        }

        // Passes the chosen id through ViewUtils.defaultIfEmpty with "" as the default.
        return ViewUtils.defaultIfEmpty(trackingId, "");
    }

    /**
     * Same pattern as firstTrackingData, applied to the website list.
     */
    public WebSiteTrackingData firstWebSiteTrackingData() {
        List<WebSiteTrackingData> webSiteTrackingDataList = getWebSiteTrackingDataList();
        if (AppUtils.isCollectionEmpty(webSiteTrackingDataList)) {
            return null;
        }

        return webSiteTrackingDataList.get(0);
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getCurrencySymbol() {
        return currencySymbol;
    }

    /**
     * toPlainString avoids scientific notation, so a value such as 1E+1 prints as "10". Null gives
     * "", so the caller always gets a string. The shipping, subtotal and tax getters follow this
     * rule and keep a zero as "0".
     */
    public String getDiscountPrice() {
        if (discountPrice != null) {
            return discountPrice.toPlainString();
        } else {
            return "";
        }
    }

    public String getExpectedDateIOS8086() {
        return expectedDateIOS8086;
    }

    public String getOrderDatetime() {
        return orderDatetime;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public List<OrderProductData> getOrderProductDataList() {
        return mOrderProductDataList;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public String getOrderUrl() {
        return orderUrl;
    }

    public Integer getQuantity() {
        return quantity;
    }

    public String getReturnUrl() {
        return returnUrl;
    }

    public String getShipMethod() {
        return shipMethod;
    }

    public ShipToData getShipTo() {
        return shipTo;
    }

    public String getShippingPrice() {
        if (shippingPrice != null) {
            return shippingPrice.toPlainString();
        } else {
            return "";
        }
    }

    public String getShopDomain() {
        return shopDomain;
    }

    public String getShopName() {
        return shopName;
    }

    public String getShopPicUrl() {
        return shopPicUrl;
    }

    public String getShopUrl() {
        return shopUrl;
    }

    public String getSource() {
        return source;
    }

    public String getSubtotalPrice() {
        if (subtotalPrice != null) {
            return subtotalPrice.toPlainString();
        } else {
            return "";
        }
    }

    public String getTaxPrice() {
        if (taxPrice != null) {
            return taxPrice.toPlainString();
        } else {
            return "";
        }
    }

    /**
     * Unlike the other price getters, a zero total is also blanked: 0.00 has doubleValue 0 and
     * returns "", while 12.50 returns "12.50". The check goes through double, so a zero of any
     * scale is caught.
     */
    public String getTotalPrice() {
        if (totalPrice != null && (totalPrice.doubleValue() != 0)) {
            return totalPrice.toPlainString();
        } else {
            return "";
        }
    }

    public List<TrackingItemData> getTrackingItems() {
        return trackingItems;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public List<WebSiteTrackingData> getWebSiteTrackingDataList() {
        return mWebSiteTrackingDataList;
    }

    /**
     * Returns false both for an explicit false and for an absent key.
     */
    public boolean isOrderDelivered() {
        return isOrderDelivered;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setCurrencySymbol(String currencySymbol) {
        this.currencySymbol = currencySymbol;
    }

    /**
     * Price setters take BigDecimal while the getters return strings, so a price cannot be read
     * back in the type it was set with.
     */
    public void setDiscountPrice(BigDecimal discountPrice) {
        this.discountPrice = discountPrice;
    }

    public void setExpectedDateIOS8086(String expectedDateIOS8086) {
        this.expectedDateIOS8086 = expectedDateIOS8086;
    }

    public void setOrderDatetime(String orderDatetime) {
        this.orderDatetime = orderDatetime;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public void setOrderProductDataList(
            List<OrderProductData> orderProductDataList) {
        mOrderProductDataList = orderProductDataList;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setOrderUrl(String orderUrl) {
        this.orderUrl = orderUrl;
    }

    public void setQuantity(Integer quantity) {
        this.quantity = quantity;
    }

    public void setReturnUrl(String returnUrl) {
        this.returnUrl = returnUrl;
    }

    public void setShipMethod(String shipMethod) {
        this.shipMethod = shipMethod;
    }

    public void setShipTo(ShipToData shipTo) {
        this.shipTo = shipTo;
    }

    public void setShippingPrice(BigDecimal shippingPrice) {
        this.shippingPrice = shippingPrice;
    }

    public void setShopDomain(String shopDomain) {
        this.shopDomain = shopDomain;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public void setShopPicUrl(String shopPicUrl) {
        this.shopPicUrl = shopPicUrl;
    }

    public void setShopUrl(String shopUrl) {
        this.shopUrl = shopUrl;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setSubtotalPrice(BigDecimal subtotalPrice) {
        this.subtotalPrice = subtotalPrice;
    }

    public void setTaxPrice(BigDecimal taxPrice) {
        this.taxPrice = taxPrice;
    }

    public void setTotalPrice(BigDecimal totalPrice) {
        this.totalPrice = totalPrice;
    }

    public void setTrackingItems(List<TrackingItemData> trackingItems) {
        this.trackingItems = trackingItems;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setWebSiteTrackingDataList(List<WebSiteTrackingData> webSiteTrackingDataList) {
        mWebSiteTrackingDataList = webSiteTrackingDataList;
    }

    public void setOrderDelivered(boolean orderDelivered) {
        isOrderDelivered = orderDelivered;
    }

    /**
     * Plain public-field holder for the nested address object; Gson fills it directly and nothing
     * here validates it.
     */
    public static class AddressData {
        @SerializedName("city")
        public String city;

        @SerializedName("state")
        public String state;

        @SerializedName("country")
        public String country;

        @SerializedName("location")
        public String location;
    }

    /**
     * Nested ship_to object; address stays null whenever the JSON has no address key.
     */
    public static class ShipToData {

        @SerializedName("email_address")
        public String emailAddress;

        @SerializedName("phone")
        public String phone;

        @SerializedName("address")
        public AddressData address;
    }
}

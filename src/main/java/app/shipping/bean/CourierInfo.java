/*
 * Plain holder for a courier's code, name and URL; Shipment2.setOriginInfo copies courierCode into
 * its originKey and originCacheKey.
 */
package app.shipping.bean;

/**
 * Shipping courier information.
 */
public class CourierInfo {

    public String courierCode = "";
    public String courierName;
    public String courierUrl;

    public CourierInfo(String courierCode, String courierName, String courierUrl) {
        this.courierCode = courierCode;
        this.courierName = courierName;
        this.courierUrl = courierUrl;
    }

    public CourierInfo() {}
}

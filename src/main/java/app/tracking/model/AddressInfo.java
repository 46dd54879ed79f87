/*
 * Public string fields naming a courier, its code and its URL; no behaviour.
 */
package app.tracking.model;

public class AddressInfo {

    public String courierName;

    public String courierCode;

    public String courierUrl;
}

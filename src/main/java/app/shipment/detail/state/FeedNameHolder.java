/*
 * Mutable holder for one string, null until assigned, that several pieces of code can share and
 * update.
 */
package app.shipment.detail.state;

public class FeedNameHolder {
    public String value;
}

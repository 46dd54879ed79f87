package app.shipment.history.ui;

/**
 * One row of the history list built from the old local tables: a header row, or a shipment with
 * its latest checkpoint message, delivered time and delivery day span.
 */
public class ShipmentHistoryItem {
    public boolean isHeader;
    public String trackingId;
    public String trackingNumber;
    public String courierName;
    public String tag;
    public String title;
    public String latestMessage;
    public String deliveredTime;
    public String deliveryDaySpan;
}
